/*
 * Splash screen that prepares ads before opening the main screen. Without a network it opens the
 * main activity at once. Otherwise it builds a request configuration from a fixed list of device
 * identifiers, stores it in the shared ads manager, initializes the Mobile Ads SDK and hands a
 * callback holding this activity to a loader. openMainActivity is the single exit: it starts the
 * main screen and finishes the splash.
 */
package com.example.english;

import accessibility.AccessibilityNodeHost;

import adconfig.RequestConfig;

import adsettings.MobileAdsManager;

import app.core.AdsInitListener;
import app.numbers.AppUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.mlkit_vision_digital_ink.qg;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint("CustomSplashScreen")
public class SplashActivity extends Activity {

    public final void openMainActivity() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        // Starts the main screen, then finish removes the splash so back does not return to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.internal_activity_splash);
        // With no network, ad setup is skipped entirely.
        if (!AppUtils.isNetworkAvailable(SplashActivity.this)) {
            openMainActivity();
            return;
        }

        qg interstitialLoader = qg.g();
        AccessibilityNodeHost callback = new AccessibilityNodeHost(21, this);

        // Fixed device identifiers copied into the configuration built below.
        List testDeviceIds = Arrays.asList(
                "B3EEABB8EE11C2BE770B684D95219ECB",
                "EE542AF7FF4B2C8FDB8049C8DB5F0B11",
                "B7B2D795B541FD0D0C77332146D0B4A2",
                "810F07404CC94600EEC49CD200D9DEDD",
                "2782DF4356BD8E2008C3E7048A8F7C0F"
        );
        ArrayList<String> deviceList = new ArrayList<>();
        deviceList.clear();
        if (testDeviceIds != null) deviceList.addAll(testDeviceIds);
        RequestConfig adRequestConfig = new RequestConfig(deviceList);
        // Swap in the new request configuration under the manager's lock
        MobileAdsManager adsManager = MobileAdsManager.getInstance();
        // The new configuration is assigned while holding the manager's lock, so code that also
        // locks on it never sees a half-finished swap.
        synchronized (adsManager.lock) {
            adsManager.requestConfig = adRequestConfig;
        }
        // Runs after the configuration is stored so the SDK starts with it.
        MobileAds.initialize(this, new AdsInitListener());
        System.out.println("initInterstitial");
        if (AppUtils.isNetworkAvailable(this)) {
            interstitialLoader.k(this, callback);
        } else {
            openMainActivity();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }
}
