package androidx.activity;

import android.window.OnBackInvokedCallback;

/** A back callback that the platform's OnBackInvokedDispatcher takes. */
public interface n_2 extends OnBackInvokedCallback {
}
