// Stand-in for the Google Mobile Ads SDK, which is not served: it never has an ad and every load reports "failed to load".
package app.ads;

/** Load error (LoadAdError). */
public final class AdError {
}
