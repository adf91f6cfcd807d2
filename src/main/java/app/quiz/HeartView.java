/*
 * Custom view that draws a layered heart figure sized from its own width and height, in one of two
 * modes. Normally it draws a shadow, a gradient body with a highlight, guide lines, timed zigzag
 * sparkles and a round badge, all scaled by pulse. When bouncing is set, it splits the body at 44%
 * of its height, shows a gradient circle between the halves, and swings the upper half open by
 * swingProgress. The two gradients are cached and rebuilt only on a size change or after
 * setDarkMode. Animators feed pulse and swingProgress through HeartAnimatorListener.
 */
package app.quiz;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.example.english.newquiz.SpecQuizActivity;

import java.util.Random;

public final class HeartView extends View {
    // Each entry: angle (radians), relative length, progress at which it starts to appear
    public static final float[][] SPARKLES = {new float[]{-1.75f, 0.42f, 0.0f}, new float[]{-0.3f, 0.54f, 0.0f}, new float[]{1.2f, 0.58f, 0.1f}, new float[]{2.65f, 0.46f, 0.22f}, new float[]{0.45f, 0.6f, 0.34f}, new float[]{-2.55f, 0.52f, 0.48f}, new float[]{1.85f, 0.62f, 0.62f}, new float[]{-1.05f, 0.44f, 0.78f}};
    /**
     * When true, drawHeart uses a thicker outline (5% of size instead of 2.8%) and its own stroke
     * color.
     */
    public boolean active;
    public RadialGradient circleShader;
    public float circleRadius;
    /**
     * Sparkle timeline value, compared against each SPARKLES start. Zero or less draws no
     * sparkles.
     */
    public float sparkProgress;
    public float centerX;
    public float centerY;
    public boolean darkMode;
    /**
     * Selects the split drawing branch in onDraw. That branch skips pulse scaling, the shadow,
     * lines, sparkles and the badge.
     */
    public boolean bouncing;
    /**
     * At 0 the upper half sits in place. At 1 it is rotated 14 degrees and shifted left by 6% of
     * width and up by 16% of height.
     */
    public float swingProgress;
    public ValueAnimator swingAnimator;
    public ValueAnimator pulseAnimator;
    /**
     * The view size the cached shaders were built for. A mismatch forces a rebuild in onDraw.
     */
    public int lastWidth;
    public int lastHeight;
    /**
     * heartX, size, top and bodyHeight are recomputed at the start of every onDraw. buildHeartPath
     * and drawHeart read them, so they are valid only during a draw.
     */
    public float heartX;
    public float size;
    public float top;
    public float bodyHeight;
    /**
     * Written by the pulse animator, which runs 0 to 1 back to 0. The overshoot interpolator can
     * briefly carry it past those keyframes.
     */
    public float pulse;
    public RadialGradient fillShader;
    /**
     * Zero means no accent. Otherwise it replaces the outline color while pulse is above 0.05.
     */
    public int accentColor;
    /**
     * One paint is shared by every drawing step, and each step sets only what it needs. The stroke
     * cap set for sparkles stays in place for later strokes.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused buffer for the body outline. Each buildHeartPath call overwrites it, so it must be
     * rebuilt before every drawHeart.
     */
    public final Path heartPath = new Path();
    public final Path plusPath = new Path();
    public final RectF arcBounds = new RectF();

    public HeartView(SpecQuizActivity activity) {
        super(activity);
        new Random(11L);
    }

    public void setActive(boolean active) {
        this.active = active;
        invalidate();
    }

    /**
     * Clearing fillShader makes the next onDraw rebuild it with the dark or light gradient colors
     * even if the size is unchanged.
     */
    public void setDarkMode(boolean dark) {
        this.darkMode = dark;
        this.fillShader = null;
        invalidate();
    }

    /**
     * Cancels any running pulse first, so two animators never write pulse at once. The new one
     * runs 420 ms through HeartAnimatorListener kind 0.
     */
    public final void startPulse() {
        ValueAnimator animator = this.pulseAnimator;
        if (animator != null) {
            animator.cancel();
        }
        ValueAnimator animator2 = ValueAnimator.ofFloat(0.0f, 1.0f, 0.0f);
        this.pulseAnimator = animator2;
        animator2.setDuration(420L);
        this.pulseAnimator.setInterpolator(new OvershootInterpolator());
        this.pulseAnimator.addUpdateListener(new HeartAnimatorListener(this, 0));
        this.pulseAnimator.start();
    }

    /**
     * offsetY is the top edge. Four cubics go clockwise from top center, to mid-height right, to
     * the bottom center, to mid-height left, and back. For example, with heartX 50, size 100,
     * bodyHeight 200 and offsetY 10, the points are (50,10), (100,110), (50,210) and (0,110).
     */
    public final void buildHeartPath(float offsetY) {
        float left = this.heartX - (this.size / 2.0f);
        float right = left + this.size;
        float bottom = offsetY + this.bodyHeight;
        this.heartPath.reset();
        this.heartPath.moveTo(this.heartX, offsetY);
        this.heartPath.cubicTo(left + (this.size * 0.93f), offsetY, right, offsetY + (this.bodyHeight * 0.28f), right, (this.bodyHeight * 0.5f) + offsetY);
        this.heartPath.cubicTo(right, offsetY + (this.bodyHeight * 0.8f), left + (this.size * 0.76f), bottom, this.heartX, bottom);
        this.heartPath.cubicTo(left + (this.size * 0.24f), bottom, left, offsetY + (this.bodyHeight * 0.8f), left, offsetY + (this.bodyHeight * 0.5f));
        this.heartPath.cubicTo(left, offsetY + (this.bodyHeight * 0.28f), left + (this.size * 0.07f), offsetY, this.heartX, offsetY);
    }

    // Draws a zigzag line of five segments from the origin along the given direction
    public final void drawSparkle(Canvas canvas, float originX, float originY, float dirX, float dirY, float perpX, float perpY, float length, float baseOffset, float strokeWidth, int color) {
        // The caller must already have set the paint to STROKE; this method sets only width and
        // color.
        float px = originX;
        float py = originY;
        this.paint.setStrokeWidth(strokeWidth);
        this.paint.setColor(color);
        int i = 1;
        while (i <= 5) {
            float t = i / 5.0f;
            // Points sit at every fifth of length along the direction. Offsets run -base, +base,
            // -base, +base, then 0, so the zigzag ends on the axis. For example, with length 50
            // the steps fall at 10, 20, 30, 40 and 50.
            float wave1 = i == 5 ? 0.0f : i % 2 == 0 ? baseOffset : -baseOffset;
            float x = originX + (dirX * length * t) + (perpX * wave1);
            float y = originY + (dirY * length * t) + (perpY * wave1);
            canvas.drawLine(px, py, x, y, this.paint);
            i++;
            px = x;
            py = y;
        }
    }

    /**
     * Fills heartPath with fillShader, draws a highlight oval clipped to the body, then strokes
     * the outline. The oval is placed from top, so it lines up only with a path built at top.
     */
    public final void drawHeart(Canvas canvas) {
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setShader(this.fillShader);
        canvas.drawPath(this.heartPath, this.paint);
        // The shader must be cleared so the oval and outline use flat colors instead of the
        // gradient.
        this.paint.setShader(null);
        canvas.save();
        canvas.clipPath(this.heartPath);
        
        this.paint.setColor(1728053247);
        canvas.drawOval(this.heartX - (this.size * 0.3f), this.top + (this.bodyHeight * 0.12f), this.heartX - (this.size * 0.02f), this.top + (this.bodyHeight * 0.34f), this.paint);
        canvas.restore();

        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.active ? this.size * 0.05f : this.size * 0.028f);
        int heartStrokeColor = this.active ? -10957822 : (this.darkMode ? -4809915 : -3102403);
        // The accent overrides both the active and inactive colors, but only while a pulse is
        // visibly under way.
        if (this.pulse > 0.05f && this.accentColor != 0) {
            heartStrokeColor = this.accentColor;
        }
        this.paint.setColor(heartStrokeColor);
        canvas.drawPath(this.heartPath, this.paint);
    }

    @Override
    public final void onDetachedFromWindow() {
        ValueAnimator animator = this.pulseAnimator;
        if (animator != null) {
            animator.cancel();
        }
        ValueAnimator animator2 = this.swingAnimator;
        if (animator2 != null) {
            animator2.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // A zero-size view, for example before layout, draws nothing; this also avoids zero-radius
        // gradients.
        if (w == 0 || h == 0) {
            return;
        }
        // At the pulse peak (1.0) the scale is 1.06, a 6% enlargement about the view center.
        float scale = 1.0f + (0.06f * this.pulse);
        this.heartX = w / 2.0f;
        this.size = w * 0.44f;
        this.bodyHeight = h * 0.9f;
        // The body is centered vertically, then lifted by 2% of height. For example, with h 200:
        // bodyHeight 180 and top = 10 - 4 = 6.
        this.top = ((h - this.bodyHeight) / 2.0f) - (h * 0.02f);
        // The two gradients and the circle geometry depend only on size and dark mode, so they are
        // rebuilt only when needed.
        if (this.fillShader == null || this.lastWidth != w || this.lastHeight != h) {
            this.lastWidth = w;
            this.lastHeight = h;
            this.fillShader = new RadialGradient(this.heartX - (this.size * 0.12f), this.top + (this.bodyHeight * 0.3f), this.size * 0.95f, new int[]{-266, this.darkMode ? -6651071 : -794194, this.darkMode ? -12963562 : -1849996}, new float[]{0.0f, 0.6f, 1.0f}, Shader.TileMode.CLAMP);
            this.circleRadius = this.size * 0.24f;
            this.centerX = this.heartX;
            // The circle center sits at half the body height (0.44 + 0.06).
            this.centerY = this.top + (this.bodyHeight * 0.44f) + (this.bodyHeight * 0.06f);
            this.circleShader = new RadialGradient(this.centerX - (this.circleRadius * 0.35f), this.centerY - (this.circleRadius * 0.35f), this.circleRadius * 1.1f, new int[]{-3722, -19712, -1476608}, new float[]{0.0f, 0.6f, 1.0f}, Shader.TileMode.CLAMP);
        }
        if (this.bouncing) {
            // Lower half stays in place, the circle shows between, upper half swings open
            int w2 = getWidth();
            int h2 = getHeight();
            // The lower half is clipped from the split line to the bottom and slides down by up to
            // 2% of height.
            float heartCenterY = this.top + (this.bodyHeight * 0.44f);
            canvas.save();
            canvas.clipRect(0.0f, heartCenterY, w2, h2);
            canvas.translate(0.0f, this.swingProgress * h2 * 0.02f);
            buildHeartPath(this.top);
            drawHeart(canvas);
            canvas.restore();
            float cx = this.centerX;
            float cy = this.centerY;
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setShader(this.circleShader);
            // The circle is drawn after the lower half and before the upper half, so the swinging
            // half covers it where they overlap.
            canvas.drawCircle(cx, cy, this.circleRadius, this.paint);
            this.paint.setShader(null);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeWidth(this.size * 0.02f);
            this.paint.setColor(-2068480);
            canvas.drawCircle(cx, cy, this.circleRadius, this.paint);
            canvas.save();
            canvas.clipRect(0.0f, 0.0f, w2, heartCenterY);
            // The rotation pivots on the split line at the body center, so the upper half hinges
            // open from there.
            canvas.rotate(this.swingProgress * (-14.0f), this.heartX, heartCenterY);
            canvas.translate((-this.swingProgress) * w2 * 0.06f, (-this.swingProgress) * h2 * 0.16f);
            buildHeartPath(this.top);
            drawHeart(canvas);
            canvas.restore();
            return;
        }
        canvas.save();
        // Everything up to the matching restore at the end, badge included, grows with the pulse.
        // The nested save below is restored before the sparkles.
        canvas.scale(scale, scale, w / 2.0f, h / 2.0f);
        // Shadow below the body
        buildHeartPath(this.top + (h * 0.02f));
        // The shadow is the same path shifted down by 2% of height. The body drawn next covers all
        // of it except a strip along the bottom edge.
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(this.darkMode ? 1711276032 : 570425344);
        canvas.drawPath(this.heartPath, this.paint);
        // Rebuilding at top before drawHeart is required; otherwise the body would be drawn at the
        // shadow's offset.
        buildHeartPath(this.top);
        drawHeart(canvas);
        canvas.save();
        // The full-width lines at 46%, 60% and 72% of the body are clipped so they appear only
        // inside it.
        canvas.clipPath(this.heartPath);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(w * 0.006f);
        this.paint.setColor(this.darkMode ? 452984831 : 346058816);
        for (float lineRatio : new float[]{0.46f, 0.6f, 0.72f}) {
            float lineY = this.top + (this.bodyHeight * lineRatio);
            canvas.drawLine(this.heartX - (this.size * 0.5f), lineY, this.heartX + (this.size * 0.5f), lineY, this.paint);
        }
        canvas.restore();

        // All sparkles radiate from one anchor just above the body's middle. Each one's length is
        // a fraction of 42% of bodyHeight.
        if (this.sparkProgress > 0.0f) {
            float anchorX = this.heartX + (this.size * 0.02f);
            float anchorY = this.top + (this.bodyHeight * 0.3f);
            float sparkRadius = this.bodyHeight * 0.42f;
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setStrokeCap(Paint.Cap.ROUND);
            for (int i = 0; i < SPARKLES.length; i++) {
                float[] spark = SPARKLES[i];
                if (this.sparkProgress >= spark[2]) {
                    // Each sparkle grows over 0.16 of progress after its start. For example, at
                    // sparkProgress 0.3 an entry starting at 0.22 gets eased 0.5, so its length is
                    // 0.46 × radius × 0.5.
                    float eased = Math.min(1.0f, (this.sparkProgress - spark[2]) / 0.16f);
                    float angle = spark[0];
                    float length = spark[1] * sparkRadius * eased;
                    // Sparkles shorter than 2% of width are skipped. (-sin, cos) below is the
                    // perpendicular used for the zigzag offsets.
                    if (!(length < w * 0.02f)) {
                        // The same zigzag is drawn twice, first wide and then narrow, so the inner
                        // color shows with an edge around it.
                        drawSparkle(canvas, anchorX, anchorY, (float) Math.cos(angle), (float) Math.sin(angle), -((float) Math.sin(angle)), (float) Math.cos(angle), length, w * 0.03f, w * 0.016f, 855638016);
                        drawSparkle(canvas, anchorX, anchorY, (float) Math.cos(angle), (float) Math.sin(angle), -((float) Math.sin(angle)), (float) Math.cos(angle), length, w * 0.03f, w * 0.008f, -11652050);
                    }
                }
            }
        }

        // Round badge with a speaker-like icon
        float badgeRadius = w * 0.1f;
        // The badge sits at 64% of body height with a radius of 10% of width.
        float badgeCenterY = this.top + (this.bodyHeight * 0.64f);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(this.darkMode ? -4942761 : -7508417);
        canvas.drawCircle(this.heartX, badgeCenterY, badgeRadius, this.paint);
        this.paint.setColor(-1);
        this.plusPath.reset();
        // The closed polygon is a narrow block from -0.42r to -0.18r at ±0.18r height, widening to
        // ±0.38r at +0.1r.
        this.plusPath.moveTo(this.heartX - (0.42f * badgeRadius), badgeCenterY - (0.18f * badgeRadius));
        this.plusPath.lineTo(this.heartX - (0.18f * badgeRadius), badgeCenterY - (0.18f * badgeRadius));
        this.plusPath.lineTo(this.heartX + (0.1f * badgeRadius), badgeCenterY - (0.38f * badgeRadius));
        this.plusPath.lineTo(this.heartX + (0.1f * badgeRadius), badgeCenterY + (0.38f * badgeRadius));
        this.plusPath.lineTo(this.heartX - (0.18f * badgeRadius), badgeCenterY + (0.18f * badgeRadius));
        this.plusPath.lineTo(this.heartX - (0.42f * badgeRadius), badgeCenterY + (0.18f * badgeRadius));
        this.plusPath.close();
        canvas.drawPath(this.plusPath, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(badgeRadius * 0.1f);
        this.arcBounds.set(this.heartX - (badgeRadius * 0.1f), badgeCenterY - (badgeRadius * 0.38f), this.heartX + (badgeRadius * 0.52f), badgeCenterY + (badgeRadius * 0.38f));
        // The arc sweeps 76 degrees starting at -38, so it is symmetric about the horizontal axis
        // to the right.
        canvas.drawArc(this.arcBounds, -38.0f, 76.0f, false, this.paint);
        canvas.restore();
    }
}
