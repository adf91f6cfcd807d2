// Stand-in for the Google Mobile Ads SDK, which is not served: it never has an ad and every load reports "failed to load".
package app.adlog;

import android.util.Log;

/** Ads logger. */
public final class AdLog {
    public static void warn(Throwable t) {
        Log.w("Ads", t);
    }
}
