/*
 * Queued work for a QuizDetail screen. Kind 0 adds a point, loads the next question and restarts
 * the countdown when one is set. Any other kind ends the round immediately through the timer's
 * onFinish.
 */
package app.lesson;

import androidx.annotation.NonNull;

import com.example.english.QuizDetail;

public final class QuizDetailTimerRunnable implements Runnable {
    public final int kind;
    public final QuizDetail detail;

    public QuizDetailTimerRunnable(@NonNull QuizDetail detail, int kind) {
        this.kind = kind;
        this.detail = detail;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0 -> {
                {
                    detail.score++;
                    detail.loadQuestion();
                    if ((detail.countDownTimer) != null) {
                        detail.countDownTimer.start();
                    }
                }
            }
            default -> {
                {
                    // Assumes countDownTimer is set; kind 0 checks for null, but this branch does
                    // not.
                    detail.countDownTimer.onFinish();
                }
            }
        }
    }
}
