// Stand-in for the Google Mobile Ads SDK, which is not served: it never has an ad and every load reports "failed to load".
package com.google.android.gms.ads;

import android.content.Context;

/** SDK start; nothing to start here. */
public final class MobileAds {
    /**
     * Never calls listener, unlike the SDK.
     */
    public static void initialize(Context context, Object listener) {
    }
}
