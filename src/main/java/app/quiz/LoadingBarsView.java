/*
 * Draws five vertical round-capped bars across the view's width. While idle they keep the fixed
 * BAR_HEIGHTS; while loading each bar's height follows a sine of phase shifted by its index.
 * startLoading runs an endlessly repeating 750 ms linear animator whose updates go to an
 * IndexedUpdateListener given this view. stopLoading and onDetachedFromWindow cancel it.
 */
package app.quiz;

import anim.IndexedUpdateListener;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.example.english.newquiz.SpecQuizActivity;

public final class LoadingBarsView extends View {
    /**
     * Idle heights are symmetric, with the middle bar tallest.
     */
    public static final float[] BAR_HEIGHTS = {0.35f, 0.62f, 0.9f, 0.62f, 0.35f};
    public int color;
    public boolean loading;
    public float phase;
    public ValueAnimator animator;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoadingBarsView(SpecQuizActivity activity) {
        super(activity);
        this.color = -16044450;
        this.phase = 0.0f;
    }

    /**
     * Any earlier animator is cancelled so only one drives the bars.
     */
    public final void startLoading() {
        this.loading = true;
        ValueAnimator animator = this.animator;
        if (animator != null) {
            animator.cancel();
        }
        ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.animator = ofFloat;
        ofFloat.setDuration(750L);
        // -1 is ValueAnimator.INFINITE, so the animator runs until stopLoading or detach.
        this.animator.setRepeatCount(-1);
        this.animator.setInterpolator(new LinearInterpolator());
        this.animator.addUpdateListener(new IndexedUpdateListener(1, this));
        this.animator.start();
    }

    /**
     * Setting loading to false and invalidating redraws the bars at their static BAR_HEIGHTS.
     */
    public final void stopLoading() {
        this.loading = false;
        ValueAnimator animator = this.animator;
        if (animator != null) {
            animator.cancel();
            this.animator = null;
        }
        invalidate();
    }

    @Override
    public final void onDetachedFromWindow() {
        ValueAnimator animator = this.animator;
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }

        paint.setColor(color);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 6% of width, with a floor of 3 pixels.
        paint.setStrokeWidth(Math.max(3.0f, width * 0.06f));
        float centerY = height / 2.0f;
        float sideInset = width * 0.12f;
        // Four gaps separate five bars across the inset width; the max keeps spacing positive on
        // tiny views. For example, at width 100: inset 12 and spacing 19, so bars sit at 12, 31,
        // 50, 69 and 88.
        float barSpacing = Math.max(1.0f, width - (2.0f * sideInset)) / 4;

        for (int i = 0; i < 5; i++) {
            float factor = BAR_HEIGHTS[i];
            if (this.loading) {
                // Each bar follows a sine wave shifted by its index
                float wave = Math.abs((float) Math.sin(((i * 0.15f) + this.phase) % 1.0f * Math.PI * 2.0d) * 0.5f + 0.5f);
                factor = wave * 0.62f + 0.28f;
            }
            // Each bar extends equally above and below the center, up to 42% of height times its
            // factor.
            float halfHeight = height * 0.42f * factor;
            float x = sideInset + (i * barSpacing);
            canvas.drawLine(x, centerY - halfHeight, x, centerY + halfHeight, paint);
        }
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }
}
