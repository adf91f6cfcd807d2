/*
 * Gesture callbacks for the GestureDetector that MenuTouchListener builds. Returning true from
 * onSingleTapUp is what makes the detector report a completed tap, which MenuTouchListener treats
 * as a menu selection.
 */
package app.lesson;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.mlkit_vision_digital_ink.qg;

public final class LongPressListener extends GestureDetector.SimpleOnGestureListener {
    public final RecyclerView recyclerView;

    public LongPressListener(RecyclerView recyclerView, qg menuData) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        // The touch point is mapped to the row under it; a press on empty space finds no child and
        // does nothing.
        View child = this.recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null) {
            RecyclerView.ViewHolder holder = this.recyclerView.getChildViewHolder(child);
            if (holder != null) {
                holder.getAbsoluteAdapterPosition();
            }
        }
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return true;
    }
}
