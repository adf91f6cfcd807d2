/*
 * Runs one deferred UI step chosen by kind, casting target to the screen or callback that step
 * needs.
 */
package app.database;

import com.example.english.newquiz.SpecQuizActivity;

import app.practice.PracticeDrawing;
import app.quiz.BoardCallback;
import app.quiz.QuizAnswerLayout;

/**
 * Work posted to run a little later: kind 3 and 5 clear the handwriting canvas after its card was
 * resized (PracticeDrawing, QuizAnswerLayout); kind 6 ends a word-search board once every word is found.
 */
public final class DelayedAction implements Runnable {

    public final int kind;

    public final Object target;

    public DelayedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                ((PracticeDrawing) target).drawingView.clear();
                break;
            case 5:
                ((QuizAnswerLayout) target).drawingView.clear();
                break;
            default:
                // Any kind other than 3 and 5 takes this path, so target must then be a
                // BoardCallback whose activity is a SpecQuizActivity. The isFinishing check skips
                // the results for a screen that is already closing.
                SpecQuizActivity activity = (SpecQuizActivity) ((BoardCallback) target).activity;
                if (!activity.isFinishing()) activity.showResults();
                break;
        }
    }
}
