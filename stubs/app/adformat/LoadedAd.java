// Stand-in for the Google Mobile Ads SDK, which is not served: it never has an ad and every load reports "failed to load".
package app.adformat;

import android.app.Activity;

import app.fullscreen.FullScreenAd;
import app.remote.RemoteAd;

/** A loaded interstitial; this stand-in never makes one. */
public final class LoadedAd extends FullScreenAd {
    public RemoteAd remoteAd;

    /**
     * Shows nothing; InterstitialAd.show displays the ad.
     */
    @Override
    public void show(Activity activity) {
    }
}
