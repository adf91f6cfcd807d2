// Stand-in for the Google Mobile Ads SDK, which is not served: it never has an ad and every load reports "failed to load".
package com.google.android.gms.internal.mlkit_vision_digital_ink;

/** Banner view controller: i is its remote ad manager, none here. */
public final class Vf {
    public Object i;
}
