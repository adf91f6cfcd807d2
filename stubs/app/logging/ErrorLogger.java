// Stand-in for the Google Mobile Ads SDK, which is not served: it never has an ad and every load reports "failed to load".
package app.logging;

import android.util.Log;

/** Ads error logger. */
public final class ErrorLogger {
    public static void log(Throwable t) {
        Log.e("Ads", "ad callback", t);
    }
}
