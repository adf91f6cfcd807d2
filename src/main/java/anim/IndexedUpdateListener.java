/*
 * Applies each animation frame's value to a target whose type depends on kind, casting both the
 * target and the animated value to match; other kinds do nothing.
 */
package anim;

import android.animation.ValueAnimator;
import android.widget.TextView;

import app.quiz.LoadingBarsView;

/**
 * An animator update listener that does one of several small jobs, chosen by kind. Kind 2: sets the
 * animated value as the text size of a TextView (AppUtils.pulseView). Kind 1: moves the bars of a
 * LoadingBarsView to the animated phase.
 */
public final class IndexedUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public IndexedUpdateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        switch (kind) {
            case 2:
                ((TextView) target).setTextSize((Float) animator.getAnimatedValue());
                break;
            case 1:
                ((LoadingBarsView) target).phase = (Float) animator.getAnimatedValue();
                ((LoadingBarsView) target).invalidate();
                break;
            default:
                break;
        }
    }
}
