package accessibility;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * Helpers for back invocation callbacks.
 */
public abstract class BackCallbackCompat {

    /**
     * Casts an internal callback representation to an {@link OnBackInvokedCallback}.
     *
     * @param callback callback instance object
     * @return the callback as an OnBackInvokedCallback
     */
    public static OnBackInvokedCallback toBackCallback(Object callback) {
        // Throws ClassCastException if callback is not an OnBackInvokedCallback.
        return (OnBackInvokedCallback) callback;
    }

    /**
     * Registers a {@link OnBackInvokedCallback} with a dispatcher.
     *
     * @param dispatcher target dispatcher
     * @param callback callback to register
     */
    public static void registerCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        // At the overlay priority this callback gets back
        // events before callbacks at the default priority 0.
        dispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_OVERLAY,
                callback
        );
    }

}
