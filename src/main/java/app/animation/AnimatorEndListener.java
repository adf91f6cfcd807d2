/*
 * Animator listener that runs a follow-up action once the animation ends, hiding its view first
 * when kind is 1.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/** Runs an action when an animation of a view ends; kind 1 also hides the view it slid away. */
public final class AnimatorEndListener extends AnimatorListenerAdapter {

    public final View view;

    public final int kind;

    public final Runnable action;

    public AnimatorEndListener(View view, int kind, Runnable action) {
        this.view = view;
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // INVISIBLE keeps the view's layout space, and hiding comes before the action so that the
        // action already sees the view hidden.
        if (kind == 1) view.setVisibility(View.INVISIBLE);
        action.run();
    }
}
