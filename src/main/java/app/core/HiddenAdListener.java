/*
 * Reacts to ad events for a host whose owner is a BaseAdActivity; a failed load hides that
 * activity's ad container.
 */
package app.core;

import android.view.View;

import accessibility.AccessibilityNodeHost;

import app.lesson.BaseAdActivity;

import app.ads.AdEventListener;

import app.ads.AdError;

public final class HiddenAdListener extends AdEventListener {
    public final AccessibilityNodeHost host;

    public HiddenAdListener(AccessibilityNodeHost host) {
        this.host = host;
    }

    @Override
    public final void onAdFailedToLoad(AdError adError) {
        AccessibilityNodeHost host = this.host;
        // A null host skips the hide; the owner must be a BaseAdActivity or the cast throws.
        if (host != null) {
            ((BaseAdActivity)host.owner).adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAdClosed() {
        AccessibilityNodeHost host = this.host;
        if (host != null) {
            host.getClass();
        }
    }
}
