/*
 * One click listener serving two roles on a QuizAnswerLayout, chosen by mode: starting stroke
 * recognition or handling an answer choice.
 */
package app.quiz;

import android.view.View;

public final class QuizClickListener implements View.OnClickListener {
    public final int mode;
    public final QuizAnswerLayout owner;

    public QuizClickListener(QuizAnswerLayout quizAnswerLayout, int i) {
        this.mode = i;
        this.owner = quizAnswerLayout;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 acts only when the owner still has an activity. It turns clicks off and marks an
        // answer as awaited before scheduling recognition. Any other mode passes the clicked view
        // to onChoiceClick.
        switch (this.mode) {
            case 0:
                QuizAnswerLayout quizAnswerLayout = this.owner;
                if (quizAnswerLayout.activity != null) {
                    quizAnswerLayout.setEnableClick(false);
                    quizAnswerLayout.awaitingAnswer = true;
                    quizAnswerLayout.strokeRecognizer.scheduleRecognition();
                }
                break;
            default:
                this.owner.onChoiceClick(view);
                break;
        }
    }
}
