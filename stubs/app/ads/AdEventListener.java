// Stand-in for the Google Mobile Ads SDK, which is not served: it never has an ad and every load reports "failed to load".
package app.ads;

/** Banner listener (AdListener). */
public abstract class AdEventListener {
    public void onAdFailedToLoad(AdError adError) {
    }

    public void onAdClosed() {
    }
}
