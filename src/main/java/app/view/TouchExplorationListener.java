package app.view;

import app.support.BehaviorHolder;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {

    public final int type;
    public final BehaviorHolder behavior;
    public final View view;

    public TouchExplorationListener(BehaviorHolder behavior, View view, int type) {
        this.type = type;
        this.behavior = behavior;
        this.view = view;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        // Type 0 expects a HideBottomViewOnScrollBehavior and any other type a
        // HideViewOnScrollBehavior; a mismatch throws ClassCastException. Each case acts only when
        // touch exploration turns on and j is 1.
        switch (this.type) {
            case 0: {
                HideBottomViewOnScrollBehavior bottomBehavior = (HideBottomViewOnScrollBehavior) behavior;
                if (enabled && bottomBehavior.j == 1) {
                    bottomBehavior.r(view);
                }
                return;
            }
            default:
                HideViewOnScrollBehavior scrollBehavior = (HideViewOnScrollBehavior) behavior;
                if (enabled && scrollBehavior.j == 1) {
                    scrollBehavior.s(view);
                }
                return;
        }
    }
}
