/*
 * Forwards each frame of a float ValueAnimator into a HeartView field and then invalidates the
 * view, so the next onDraw uses the new value.
 */
package app.quiz;

import android.animation.ValueAnimator;

public final class HeartAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final HeartView view;

    public HeartAnimatorListener(HeartView heartView, int i) {
        this.kind = i;
        this.view = heartView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Kind 0 is what startPulse passes and drives pulse; any other kind drives swingProgress.
        // The cast assumes the animator was built with ofFloat.
        switch (this.kind) {
            case 0:
                HeartView heartView = this.view;
                heartView.pulse = ((Float) animation.getAnimatedValue()).floatValue();
                heartView.invalidate();
                return;
            default:
                HeartView heartView2 = this.view;
                heartView2.swingProgress = ((Float) animation.getAnimatedValue()).floatValue();
                heartView2.invalidate();
                return;
        }
    }
}
