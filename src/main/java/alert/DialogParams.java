/*
 * Plain holder of an alert dialog's title, icon, message, negative button and cancelability.
 */
package alert;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

/**
 * What an AlertDialogBuilder shows; its callers fill these fields before create().
 */
public final class DialogParams {
    public CharSequence title;
    public Drawable icon;
    public CharSequence message;
    /**
     * Defaults to true, so a caller who never sets it gets a cancelable dialog.
     */
    public boolean cancelable = true;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
}
