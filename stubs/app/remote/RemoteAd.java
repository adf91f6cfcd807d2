// Stand-in for the Google Mobile Ads SDK, which is not served: it never has an ad and every load reports "failed to load".
package app.remote;

import android.os.RemoteException;

/** Remote interstitial. */
public interface RemoteAd {
    void setCallback(Object callback) throws RemoteException;
}
