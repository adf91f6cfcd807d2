/*
 * Starts a drag of a word chip once the finger has moved past a slop distance. It records the
 * touch-down point, measures later moves against it and starts a system drag carrying the word, at
 * most once per gesture. The one-element arrays let this listener share the down point and moved
 * flag with code that created it.
 */
package app.quiz;

import android.content.ClipData;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

public final class WordDragTouchListener implements View.OnTouchListener {

    public final float[] downPosition;
    public final boolean[] moved;
    public final int slop;
    public final String word;

    public WordDragTouchListener(float[] downPosition, boolean[] moved, int slop, String word) {
        this.downPosition = downPosition;
        this.moved = moved;
        this.slop = slop;
        this.word = word;
    }

    @Override
    public final boolean onTouch(View chipView, MotionEvent event) {
        int action = event.getActionMasked();
        float[] position = this.downPosition;
        boolean[] moved = this.moved;

        // Only DOWN and MOVE are handled; UP, CANCEL and other actions change nothing.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_MOVE) {
                if (!moved[0]) {
                    // Raw screen coordinates are used, so moving the chip during the gesture does
                    // not distort the distance. For example, a down at (100, 200) and a move to
                    // (103, 204) give a distance of 5, which does not start a drag when slop is 8.
                    double distance = Math.hypot(event.getRawX() - position[0], event.getRawY() - position[1]);
                    if (distance > slop) {
                        // Set before starting the drag, so later MOVE events in the same gesture
                        // cannot start a second one.
                        moved[0] = true;
                        String label = word;
                        ClipData clipData = ClipData.newPlainText("word", label);

                        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(chipView);
                        // startDragAndDrop exists from API 24; older devices use the deprecated
                        // startDrag. Both pass the word as local state, which DragTargetListener
                        // reads on drop.
                        if (Build.VERSION.SDK_INT >= 24) {
                            chipView.startDragAndDrop(clipData, shadowBuilder, label, 0);
                        } else {
                            chipView.startDrag(clipData, shadowBuilder, label, 0);
                        }
                    }
                }
            }
        } else {
            position[0] = event.getRawX();
            position[1] = event.getRawY();
            // moved[0] stays true until the next DOWN, so other code holding this array can tell a
            // drag from a plain tap.
            moved[0] = false;
        }

        // Returning false leaves the touch to the view's own handling, so click listeners on the
        // chip still fire.
        return false;
    }
}
