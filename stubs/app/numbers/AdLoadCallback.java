// Stand-in for the Google Mobile Ads SDK, which is not served: it never has an ad and every load reports "failed to load".
package app.numbers;

import app.adformat.LoadedAd;
import app.ads.AdError;

/** Interstitial load callback (InterstitialAdLoadCallback). */
public abstract class AdLoadCallback {
    public abstract void onAdLoaded(LoadedAd ad);

    public abstract void onAdFailedToLoad(AdError adError);
}
