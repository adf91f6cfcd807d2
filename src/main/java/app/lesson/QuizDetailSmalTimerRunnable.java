/*
 * Queued work for a QuizDetailSmal screen. Kind 0 adds one to the score, loads the next question
 * and restarts its countdown if one exists. Any other kind ends the round at once by calling the
 * timer's onFinish.
 */
package app.lesson;

import androidx.annotation.NonNull;

import com.example.english.QuizDetailSmal;

public final class QuizDetailSmalTimerRunnable implements Runnable {
    public final int kind;
    public final QuizDetailSmal smal;

    public QuizDetailSmalTimerRunnable(@NonNull QuizDetailSmal smal, int kind) {
        this.kind = kind;
        this.smal = smal;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0 -> {
                {
                    smal.score++;
                    smal.loadQuestion();
                    if ((smal.countDownTimer) != null) {
                        smal.countDownTimer.start();
                    }
                }
            }
            default -> {
                {
                    // Unlike kind 0, this branch needs countDownTimer to be non-null.
                    smal.countDownTimer.onFinish();
                }
            }
        }
    }
}
