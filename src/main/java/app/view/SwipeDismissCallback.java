package app.view;

import app.numbers.DragCallback;

import android.view.View;
import android.view.ViewParent;

import com.google.android.gms.internal.mlkit_vision_digital_ink.f5;
import com.google.android.material.behavior.SwipeDismissBehavior;

/**
 * Horizontal-only drag. Positions are measured from originLeft, which is recorded when the view is
 * captured.
 */
public final class SwipeDismissCallback extends DragCallback {
    public int originLeft;
    public final SwipeDismissBehavior behavior;
    public int activePointerId;

    public SwipeDismissCallback(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
        this.activePointerId = -1;
    }

    @Override
    public final int clampViewPositionHorizontal(View view, int left) {
        // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
        boolean isRtl = view.getLayoutDirection() == 1;
        int min;
        int max;
        int swipeMode = this.behavior.d;
        // Mode 0 allows one width toward the end side, mode 1 toward the start side, and any other
        // mode both. For example, originLeft 0, width 300, mode 0 in LTR clamps left to 0..300.
        if (swipeMode == 0) {
            if (isRtl) {
                min = this.originLeft - view.getWidth();
                max = this.originLeft;
            } else {
                min = this.originLeft;
                max = min + view.getWidth();
            }
        } else if (swipeMode != 1) {
            min = this.originLeft - view.getWidth();
            max = this.originLeft + view.getWidth();
        } else if (isRtl) {
            min = this.originLeft;
            max = min + view.getWidth();
        } else {
            min = this.originLeft - view.getWidth();
            max = this.originLeft;
        }

        if (left < min) {
            return min;
        } else {
            return Math.min(left, max);
        }
    }

    @Override
    public final int clampViewPositionVertical(View view, int top) {
        // The vertical position never changes.
        return view.getTop();
    }

    @Override
    public final int getViewHorizontalDragRange(View view) {
        return view.getWidth();
    }

    @Override
    public final void onViewCaptured(View view, int activePointerId) {
        this.activePointerId = activePointerId;
        this.originLeft = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            // c_2 is true only while requestDisallowInterceptTouchEvent runs.
            this.behavior.c_2 = true;
            parent.requestDisallowInterceptTouchEvent(true);
            this.behavior.c_2 = false;
        }

    }

    @Override
    public final void onViewDragStateChanged(int state) {
    }

    @Override
    public final void onViewPositionChanged(View view, int left, int top) {
        // Alpha is 1 up to e×width from the origin, 0 from f×width on, and linear between. For
        // example, width 200, e 0.1, f 0.6 at 70 px gives 1 − 50/100 = 0.5.
        float alphaStartSwipeDistance = (float)view.getWidth() * this.behavior.e;
        float alphaEndSwipeDistance = (float)view.getWidth() * this.behavior.f;
        float distance = (float)Math.abs(left - this.originLeft);
        if (distance <= alphaStartSwipeDistance) {
            view.setAlpha(1.0F);
        } else if (distance >= alphaEndSwipeDistance) {
            view.setAlpha(0.0F);
        } else {
            float fraction = (distance - alphaStartSwipeDistance) / (alphaEndSwipeDistance - alphaStartSwipeDistance);
            view.setAlpha(Math.min(Math.max(0.0F, 1.0F - fraction), 1.0F));
        }

    }

    @Override
    public final void onViewReleased(View view, float xVel, float yVel) {
        this.activePointerId = -1;
        int childWidth = view.getWidth();
        boolean dismiss = false;
        int targetLeft;
        boolean isRtl;
        // A nonzero velocity decides by direction and mode alone, and mode 2 always dismisses. At
        // zero velocity a drag of at least half the width is needed, e.g. 150 px for a 300 px
        // view.
        if (xVel != 0.0F) {
            isRtl = view.getLayoutDirection() == 1;
            int swipeMode = this.behavior.d;
            if (swipeMode == 2) {
                dismiss = true;
            } else if (swipeMode == 0) {
                dismiss = isRtl ? xVel < 0.0F : xVel > 0.0F;
            } else if (swipeMode == 1) {
                dismiss = isRtl ? xVel > 0.0F : xVel < 0.0F;
            }
        } else {
            int curSettleDiff = view.getLeft() - this.originLeft;
            int thresholdDistance = Math.round((float)view.getWidth() * 0.5F);
            dismiss = Math.abs(curSettleDiff) >= thresholdDistance;
        }

        if (dismiss) {
            int left = view.getLeft();
            // Leaves toward the right unless moving left or already left of the origin.
            if (!(xVel < 0.0F) && left >= this.originLeft) {
                targetLeft = childWidth + this.originLeft;
            } else {
                targetLeft = this.originLeft - childWidth;
            }
        } else {
            targetLeft = this.originLeft;
        }

        boolean settling = this.behavior.a.p(targetLeft, view.getTop());
        if (settling) {
            // f5 is posted for the next animation frame only when p returns true.
            view.postOnAnimation(new f5(this.behavior, view, dismiss));
        }
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        int activePointerId = this.activePointerId;
        boolean restarted;
        // Capture is refused while a different pointer is active. Otherwise r decides.
        if (activePointerId == -1 || activePointerId == pointerId) {
            restarted = this.behavior.r(child);
            return restarted;
        }

        restarted = false;
        return restarted;
    }
}
