/*
 * Dialog button handler that either finishes the owning activity or only dismisses the dialog, as
 * fixed by finishOnClick at construction.
 */
package app.lesson;

import android.content.DialogInterface;

public final class FinishOrDismissListener
        implements DialogInterface.OnClickListener {
    public final AudioBaseActivity activity;
    public final boolean finishOnClick;

    public FinishOrDismissListener(AudioBaseActivity activity, boolean finishOnClick) {
        this.activity = activity;
        this.finishOnClick = finishOnClick;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (finishOnClick) {
            activity.finish();
        } else {
            dialog.dismiss();
        }
    }
}
