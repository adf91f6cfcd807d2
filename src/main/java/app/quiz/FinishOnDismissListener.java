/*
 * Closes the quiz screen when its dialog is dismissed, after clearing the activity's dialogShowing
 * flag.
 */
package app.quiz;

import android.content.DialogInterface;

import com.example.english.newquiz.SpecQuizActivity;

public final class FinishOnDismissListener implements DialogInterface.OnDismissListener {

    public final SpecQuizActivity activity;

    public FinishOnDismissListener(SpecQuizActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        SpecQuizActivity activity = this.activity;
        activity.dialogShowing = false;

        // Skipping finish() while already finishing avoids a second finish call.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
