// Stand-in for the Google Mobile Ads SDK, which is not served: it never has an ad and every load reports "failed to load".
package app.remote;

import android.os.RemoteException;

/** Remote banner manager. */
public interface RemoteAdManager {
    boolean isLoading() throws RemoteException;
}
