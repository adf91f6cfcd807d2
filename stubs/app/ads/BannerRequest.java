// Stand-in for the Google Mobile Ads SDK, which is not served: it never has an ad and every load reports "failed to load".
package app.ads;

import app.request.RequestBuilder;

/** Ad request (AdRequest). */
public final class BannerRequest {
    /**
     * Drops the builder's settings; AdRequest keeps them.
     */
    public BannerRequest(RequestBuilder builder) {
    }
}
