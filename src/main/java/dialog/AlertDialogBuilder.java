/*
 * Collects dialog settings in params and copies them onto the builder when create() runs. Because
 * create() sets title, icon, message, cancelable and negative button from params, values set
 * earlier through the builder's own setters are overwritten.
 */
package dialog;

import alert.DialogParams;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * AppCompat's alert builder with its parameters open to the caller in {@link #params}; create()
 * hands them to the builder.
 */
public final class AlertDialogBuilder extends AlertDialog.Builder {
    public final DialogParams params = new DialogParams();

    public AlertDialogBuilder(Context context) {
        super(context);
    }

    public AlertDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public AlertDialog create() {
        setTitle(params.title);
        setIcon(params.icon);
        setMessage(params.message);
        setCancelable(params.cancelable);
        setNegativeButton(params.negativeButtonText, params.negativeButtonListener);
        return super.create();
    }
}
