/*
 * Writes the message and throwable at error level under the tag RemoteCall.
 */
package p1;

import android.util.Log;

/** Logs a failed remote call. */
public final class g_2 {
    public static void e(String message, Throwable throwable) {
        Log.e("RemoteCall", message, throwable);
    }
}
