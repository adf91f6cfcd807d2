/*
 * Handles the outcome of the splash screen's ad load and moves on to the main activity either way.
 * A failure clears field h of the held qg object; a success stores the ad there, reads it back and
 * attaches a callback wrapping this loader in a TaggedRef to its remote ad.
 */
package app.core;

import app.adformat.CallbackWrapper;
import app.adformat.LoadedAd;

import app.ads.AdError;

import app.logging.ErrorLogger;

import app.numbers.AdLoadCallback;

import app.remote.RemoteAd;

import accessibility.AccessibilityNodeHost;

import android.os.RemoteException;

import com.example.english.SplashActivity;
import com.google.android.gms.internal.mlkit_vision_digital_ink.qg;

public final class SplashAdLoader extends AdLoadCallback {
    public final AccessibilityNodeHost host;
    public final qg adView;

    public SplashAdLoader(qg c, AccessibilityNodeHost host) {
        this.adView = c;
        this.host = host;
    }

    @Override
    public final void onAdFailedToLoad(AdError adError) {
        System.out.println("loadAds onAdFailedToLoad");
        adView.h = null;
        AccessibilityNodeHost host = this.host;
        // With a null host no navigation happens; the owner must be a SplashActivity.
        if (host != null) {
            var activity = (SplashActivity)host.owner;
            activity.openMainActivity();
        }
    }

    @Override
    public final void onAdLoaded(LoadedAd ad) {
        System.out.println("loadAds onAdLoaded");
        qg c = adView;
        c.h = ad;
        AccessibilityNodeHost host = this.host;
        if (host != null) {
            var activity = (SplashActivity)host.owner;
            // The main activity opens before the callback is attached, and a RemoteException while
            // attaching is only logged.
            activity.openMainActivity();
        }

        LoadedAd loadedAd = (LoadedAd) c.h;
        TaggedRef callbackRef = new TaggedRef(this);
        try {
            RemoteAd remoteAd = loadedAd.remoteAd;
            if (remoteAd != null) {
                remoteAd.setCallback(new CallbackWrapper(callbackRef));
            }
        } catch (RemoteException e) {
            ErrorLogger.log(e);
        }
    }
}
