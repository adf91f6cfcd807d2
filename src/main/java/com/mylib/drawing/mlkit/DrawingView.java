package com.mylib.drawing.mlkit;

import android.content.Context;
import android.graphics.Bitmap;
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
    private final Paint strokePaint = new Paint();
    private final Path currentPath = new Path();
    private Bitmap canvasBitmap;
    private Canvas drawCanvas;
    private StrokeManager strokeManager;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokePaint.setColor(Color.BLACK);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(10 * context.getResources().getDisplayMetrics().density);
    }

    public void setStrokeManager(StrokeManager strokeManager) {
        this.strokeManager = strokeManager;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (width > 0 && height > 0) {
            canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            drawCanvas = new Canvas(canvasBitmap);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (canvasBitmap != null) {
            canvas.drawBitmap(canvasBitmap, 0, 0, null);
        }
        canvas.drawPath(currentPath, strokePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentPath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                currentPath.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                currentPath.lineTo(x, y);
                if (drawCanvas != null) {
                    drawCanvas.drawPath(currentPath, strokePaint);
                }
                currentPath.reset();
                break;
            default:
                return false;
        }
        addToInk(event.getActionMasked(), x, y);
        invalidate();
        return true;
    }

    /**
     * Each point goes into the current stroke; lifting the finger ends the stroke, adds it to the
     * ink and marks the ink as new.
     */
    private void addToInk(int action, float x, float y) {
        StrokeManager manager = strokeManager;
        if (manager == null) {
            return;
        }
        // A new touch drops a pending recognition timeout.
        manager.timeoutHandler.removeMessages(1);
        manager.inkBuilder.addPoint(x, y);
        if (action == MotionEvent.ACTION_UP) {
            manager.strokeCollector.addStroke(manager.inkBuilder.build());
            manager.inkBuilder = new Ink.Stroke.Builder();
            manager.active = true;
            if (manager.autoRecognize) {
                manager.scheduleRecognition();
            }
        }
    }

    public void clear() {
        currentPath.reset();
        if (canvasBitmap != null) {
            canvasBitmap.eraseColor(Color.TRANSPARENT);
        }
        invalidate();
    }
}
