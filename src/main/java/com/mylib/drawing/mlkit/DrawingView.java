/*
 * Lets the user write with a finger: touches extend one on-screen Path and are also fed, point by
 * point, into the StrokeManager's ink. The manager is optional and set after construction; without
 * it the view still draws but records no ink. Lifting the finger closes a stroke and may schedule
 * recognition. clear() resets only the drawing.
 */
package com.mylib.drawing.mlkit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import digitalink.Ink;

import ink.StrokeManager;

/**
 * Canvas for handwriting: draws the user's strokes and hands each touch to the StrokeManager, whose
 * ink is recognized later.
 */
public class DrawingView extends View {
    /**
     * Round joins and caps keep line ends smooth where the finger turns or lifts.
     */
    private final Paint strokePaint = new Paint();
    /** Every stroke drawn since the last clear. */
    private Path drawnPath = new Path();
    /**
     * Null until setStrokeManager is called; until then touches are drawn but not recorded.
     */
    private StrokeManager strokeManager;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        // Width is 10 dp, e.g. 20 px at density 2.0, so strokes look the same thickness on every
        // screen.
        strokePaint.setStrokeWidth(10 * context.getResources().getDisplayMetrics().density);
    }

    public void setStrokeManager(StrokeManager strokeManager) {
        this.strokeManager = strokeManager;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // All strokes live in one path, so one call redraws everything since the last clear.
        canvas.drawPath(drawnPath, strokePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                drawnPath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                drawnPath.lineTo(x, y);
                break;
            // Other actions, such as a second finger or a cancel, are not consumed and add nothing
            // to the path or the ink.
            default:
                return false;
        }
        // Returning true on ACTION_DOWN is what makes the view receive the following moves and the
        // lift.
        addToInk(event.getActionMasked(), x, y);
        invalidate();
        return true;
    }

    /**
     * Each point goes into the current stroke; lifting the finger ends the stroke, adds it to the
     * ink and marks the ink as new.
     */
    private void addToInk(int action, float x, float y) {
        // A null manager means the ink is not recorded; the path has already been extended.
        StrokeManager manager = strokeManager;
        if (manager == null) {
            return;
        }
        // A new touch drops a pending recognition timeout.
        manager.timeoutHandler.removeMessages(1);
        manager.inkBuilder.addPoint(x, y);
        if (action == MotionEvent.ACTION_UP) {
            // The builder is replaced right after build() so the next touch starts a fresh stroke.
            manager.strokeCollector.addStroke(manager.inkBuilder.build());
            manager.inkBuilder = new Ink.Stroke.Builder();
            manager.active = true;
            if (manager.autoRecognize) {
                // Only when auto-recognition is on; otherwise recognition waits for an explicit
                // request.
                manager.scheduleRecognition();
            }
        }
    }

    public void clear() {
        // Only the picture is reset; the ink held by the StrokeManager is left as it is.
        drawnPath = new Path();
        invalidate();
    }
}
