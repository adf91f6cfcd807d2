/*
 * Holds two untyped slots and a lazily created shared instance. k() starts an interstitial load
 * whose result goes to a SplashAdLoader built on this object.
 */
package com.google.android.gms.internal.mlkit_vision_digital_ink;

import accessibility.AccessibilityNodeHost;

import android.app.Activity;

import app.ads.BannerRequest;
import app.core.SplashAdLoader;
import app.fullscreen.FullScreenAd;
import app.request.RequestBuilder;

import com.example.english.R;

/**
 * The app's ad manager, g() being the one instance: h holds the loaded interstitial and i the
 * banner all screens share. MenuFragment also uses it as the holder of its menu: h the MenuItems
 * list, i the fragment.
 */
public final class qg {
    private static qg instance;
    public Object h;
    public Object i;

    /**
     * Both slots are public and mutable; the constructor only stores them.
     */
    public qg(Object h, Object i) {
        this.h = h;
        this.i = i;
    }

    /**
     * The first call creates the instance with both slots null; later calls return that same
     * object.
     */
    public static qg g() {
        if (instance == null) {
            instance = new qg(null, null);
        }
        return instance;
    }

    /**
     * Loads an interstitial into h. SplashAdLoader answers; with the splash's host it then opens
     * the main screen, with a null host it only keeps the ad.
     */
    public final void k(Activity activity, Object host) {
        // host must be null or an AccessibilityNodeHost, else the cast throws ClassCastException
        // before the load starts.
        FullScreenAd.load(activity, activity.getString(R.string.interstitial_ad_unit_id),
                new BannerRequest(new RequestBuilder()), new SplashAdLoader(this, (AccessibilityNodeHost) host));
    }
}
