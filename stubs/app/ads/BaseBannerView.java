// Stand-in for the Google Mobile Ads SDK, which is not served: it never has an ad and every load reports "failed to load".
package app.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.internal.mlkit_vision_digital_ink.Vf;

/** Banner view (AdView). */
public class BaseBannerView extends FrameLayout {
    public final Vf controller = new Vf();
    public AdEventListener listener;

    public BaseBannerView(Context context) {
        super(context);
    }

    /**
     * Size and unit id are ignored; AdView keeps both for its requests.
     */
    public void setAdSize(BannerSize size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdEventListener listener) {
        this.listener = listener;
    }

    /** Reports the failed load on the main thread, after the caller has returned. */
    public void load(BannerRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdFailedToLoad(new AdError());
        });
    }
}
