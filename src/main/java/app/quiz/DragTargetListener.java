/*
 * Drop-target listener for the heart view. It highlights the target while a dragged word hovers
 * over it and clears the highlight when the word leaves, the drag ends or the word is dropped. On
 * a drop it passes the word to the activity.
 */
package app.quiz;

import android.view.DragEvent;
import android.view.View;

import com.example.english.newquiz.SpecQuizActivity;

public final class DragTargetListener implements View.OnDragListener {

    public final SpecQuizActivity activity;
    public final HeartView target;

    public DragTargetListener(SpecQuizActivity activity, HeartView target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public final boolean onDrag(View view, DragEvent event) {
        SpecQuizActivity activity = this.activity;

        int eventAction = event.getAction();
        HeartView targetView = this.target;

        // Every branch returns true. That includes ACTION_DRAG_STARTED, which tells Android this
        // view wants the rest of the drag's events.
        if (eventAction != DragEvent.ACTION_DROP) {
            if (eventAction != DragEvent.ACTION_DRAG_ENDED) {
                if (eventAction == DragEvent.ACTION_DRAG_ENTERED) {
                    targetView.setActive(true);
                    return true;
                }
                // Events other than entered, exited, ended and drop, such as location updates,
                // leave the highlight unchanged.
                if (eventAction != DragEvent.ACTION_DRAG_EXITED) {
                    return true;
                }
            }
            targetView.setActive(false);
        } else {
            targetView.setActive(false);
            // The local state is the word that WordDragTouchListener passed to startDrag.
            // String.valueOf turns a null state into the text "null" rather than throwing.
            String droppedWord = String.valueOf(event.getLocalState());
            activity.onWordDropped(targetView, droppedWord);
        }

        return true;
    }
}
