/*
 * Runs the delayed step after an answer: it clears the activity's transitionPending flag, then
 * shows results on success or moves to the next question otherwise.
 */
package app.quiz;

import com.example.english.newquiz.SpecQuizActivity;

public final class DelayedResultTask implements Runnable {

    public final SpecQuizActivity activity;
    public final boolean success;

    public DelayedResultTask(SpecQuizActivity activity, boolean success) {
        this.activity = activity;
        this.success = success;
    }

    @Override
    public final void run() {
        SpecQuizActivity activity = this.activity;
        // Cleared before the finishing check, so the flag is reset even when the screen is
        // closing.
        activity.transitionPending = false;
        if (activity.isFinishing()) {
            return;
        }
        if (success) {
            activity.showResults();
        } else {
            activity.nextQuestion();
        }
    }
}
