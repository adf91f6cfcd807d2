// Stand-in for the Google Mobile Ads SDK, which is not served: it never has an ad and every load reports "failed to load".
package adsettings;

import adconfig.RequestConfig;

/** SDK settings singleton holding the request configuration. */
public final class MobileAdsManager {
    private static final MobileAdsManager INSTANCE = new MobileAdsManager();
    public final Object lock = new Object();
    public RequestConfig requestConfig;

    public static MobileAdsManager getInstance() {
        return INSTANCE;
    }
}
