/*
 * Decides what the Next button does after feedback is hidden. It shows results, loads the next
 * question, or switches the activity into retry mode and repeats the question, depending on the
 * two flags fixed at construction.
 */
package app.quiz;

import android.view.View;

import com.example.english.newquiz.SpecQuizActivity;

public final class NextButtonClickListener implements View.OnClickListener {

    public final SpecQuizActivity activity;
    public final boolean finishAfterCheck;
    public final boolean retry;

    public NextButtonClickListener(SpecQuizActivity activity, boolean finishAfterCheck, boolean retry) {
        this.activity = activity;
        this.finishAfterCheck = finishAfterCheck;
        this.retry = retry;
    }

    @Override
    public final void onClick(View view) {
        SpecQuizActivity activity = this.activity;
        // Feedback is hidden before the finishing check, so it goes away even if nothing else
        // happens.
        activity.hideFeedback();

        if (activity.isFinishing()) {
            return;
        }

        if (finishAfterCheck) {
            // For example, with 10 questions and answeredCount 10 the results appear, while at 9
            // the next question loads.
            if (activity.answeredCount >= activity.getQuestionCount()) {
                activity.showResults();
            } else {
                activity.nextQuestion();
            }
        } else if (retry) {
            activity.nextQuestion();
        } else {
            // retryMode is set before retryQuestion runs, so that call sees the activity already
            // in retry mode.
            activity.retryMode = true;
            activity.retryQuestion();
        }
    }
}
