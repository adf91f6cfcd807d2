package app.practice;

import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import gesture.TouchTimeoutHandler;

public final class TouchHandler implements View.OnTouchListener {
    /**
     * kind 0 means target is a TapToAnimateView. Any other kind means target is a
     * TouchTimeoutHandler.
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
                } else if (action == MotionEvent.ACTION_UP) {
                    AnimationDrawable animation = (AnimationDrawable) view1.animatedImage.getBackground();
                    animation.stop();
                    // Resets to the first frame so the icon looks idle after release.
                    animation.selectDrawable(0);

                    if (view1.listener != null) {
                        ((PracticeListener) view1.listener).onPressEnd();
                    }
                }
                // Consumes the gesture so that this listener also receives the ACTION_UP.
                return true;
            }
            default:
                TouchTimeoutHandler view2 = (TouchTimeoutHandler) target;

                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // on release
                    long now = SystemClock.uptimeMillis();
                    // A release within 300 ms of the previous one keeps tapDetected set. A longer
                    // gap, or negative time, clears it before handleTap.
                    long duration = now - view2.lastTapTime;

                    if (duration < 0 || duration > 300)
                        view2.tapDetected = false;
                    view2.handleTap();

                    view2.tapDetected = true;
                    // Stamps the time after handleTap, so the next release is measured from this
                    // one.
                    view2.lastTapTime = SystemClock.uptimeMillis();
                }
                // Returns false so the view's own touch handling still runs.
                return false;
        }
    }
}
