/*
 * Handles the two buttons of RateDialog. Index 0 opens the app's store page through
 * AppUtils.openPlayStore and then finishes the host, while any other index only finishes it. Both
 * dismiss the dialog.
 */
package app.lesson;

import app.numbers.AppUtils;

import android.view.View;

import com.example.english.MainActivity;

public final class DialogClickListener implements View.OnClickListener {

    public final int index;
    public final RateDialog dialog;

    public DialogClickListener(RateDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                RateDialog rateDialog = this.dialog;
                DialogHost host = rateDialog.host;
                // The dialog's host must be a MainActivity, otherwise this cast throws
                // ClassCastException.
                MainActivity mainActivity = (MainActivity) host;
                AppUtils.openPlayStore(mainActivity, mainActivity.getPackageName());
                mainActivity.finish();
                rateDialog.dismiss();
                return;
            default:
                ((MainActivity) this.dialog.host).finish();
                this.dialog.dismiss();
        }
    }
}
