package app.lesson;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.mlkit_vision_digital_ink.qg;

import h0.Z_2;

/**
 * Gesture callbacks used by MenuTouchListener's detector.
 */
public final class LongPressListener extends GestureDetector.SimpleOnGestureListener {
    public final RecyclerView recyclerView;

    public LongPressListener(RecyclerView recyclerView, qg menuData) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        // Does nothing when no row lies under the press or the row has no owner.
        View child = this.recyclerView.A(e.getX(), e.getY());
        if (child != null) {
            Z_2 holder = RecyclerView.J(child);
            if (holder != null) {
                RecyclerView owner = holder.x;
                if (owner != null) {
                    owner.G(holder);
                }
            }
        }
    }

    /**
     * Returning true makes GestureDetector.onTouchEvent report the tap, and MenuTouchListener
     * relies on that result.
     */
    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
