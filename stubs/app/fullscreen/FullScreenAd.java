// Stand-in for the Google Mobile Ads SDK, which is not served: it never has an ad and every load reports "failed to load".
package app.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.ads.AdError;
import app.ads.BannerRequest;
import app.numbers.AdLoadCallback;

/** Interstitial (InterstitialAd). */
public abstract class FullScreenAd {
    public abstract void show(Activity activity);

    /** Reports the failed load on the main thread, after the caller has returned. */
    public static void load(Context context, String adUnitId, BannerRequest request, AdLoadCallback callback) {
        // Never calls onAdLoaded, unlike InterstitialAd.load when an ad is served.
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(new AdError()));
    }
}
