package app.practice;

import android.graphics.drawable.AnimationDrawable;
import android.view.MotionEvent;
import android.view.View;

public final class TouchHandler implements View.OnTouchListener {
    /**
     * kind 0 means target is a TapToAnimateView. No other kind is built.
     */
    public final int kind;
    public final Object target;

    public TouchHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (kind) {
            case 0: {
                // The cast throws if kind and target do not match.
                TapToAnimateView view1 = (TapToAnimateView) this.target;
                int action = motionEvent.getAction();

                //run the animation while the view is pressed
                if (action == MotionEvent.ACTION_DOWN) {
                    // The image background must be an AnimationDrawable, or this cast throws.
                    AnimationDrawable animation = (AnimationDrawable) view1.animatedImage.getBackground();
                    animation.start();

                    if (view1.listener != null) {
                        ((PracticeListener) view1.listener).onPressStart();
                    }
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    // A cancel (a parent taking the gesture) ends the press as a release does.
                    AnimationDrawable animation = (AnimationDrawable) view1.animatedImage.getBackground();
                    animation.stop();
                    // Resets to the first frame so the icon looks idle after release.
                    animation.selectDrawable(0);

                    if (view1.listener != null) {
                        ((PracticeListener) view1.listener).onPressEnd();
                    }
                }
                // Consumes the gesture so that this listener also receives the ACTION_UP or
                // ACTION_CANCEL.
                return true;
            }
            default:
                return false;
        }
    }
}
