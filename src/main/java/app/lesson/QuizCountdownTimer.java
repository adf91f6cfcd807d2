/*
 * Runs a 10-second countdown for a QuizDetail screen. Each one-second tick shows the remaining
 * time as mm:ss. On finish it shows the result panel with the score and the stored high score, and
 * saves a new high score when it is beaten.
 */
package app.lesson;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.example.english.QuizDetail;

public final class QuizCountdownTimer extends CountDownTimer {
    public final QuizDetail detail;

    public int[] digits;

    public QuizCountdownTimer(@NonNull QuizDetail detail) {
        // 10000 ms in total, ticking every 1000 ms.
        super(10000, 1000);
        this.detail = detail;
    }

    @Override
    public void onFinish() {
        detail.timeText.setText("Time's up");
        detail.resultLayout.setVisibility(View.VISIBLE);
        detail.headerText.setText("Score: " + detail.score);
        // Load High score into footer text view

        String high = "High Score " + ((SharedPreferences) detail.settings.h).getInt((("com.fun") + ".") + "chinese:high_score", 0);
        detail.footerText.setText(high);
        // Save high Score

        int high1 = ((SharedPreferences) detail.settings.h).getInt((("com.fun") + ".") + "chinese:high_score", 0);
        if (high1 < detail.score) {
            SharedPreferences.Editor editor = (SharedPreferences.Editor) detail.settings.i;
            editor.putInt((("com.fun") + ".") + "chinese:high_score", detail.score);
            editor.apply();
        }
        cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        try {
            Log.e("Secorn", millisUntilFinished + "");
            // Calculate minutes and seconds
            int[] minuteAndSecond = new int[2];
            // Whole seconds are rounded down. For example, 9500 ms gives 9 seconds, shown as
            // "00:09". With a 10-second total, the minutes part is always 0.
            long seconds = millisUntilFinished / 1000;
            try {
                minuteAndSecond[0] = (int) (seconds / 60);
                minuteAndSecond[1] = (int) (seconds - minuteAndSecond[0] * 60L);
            } catch (Exception e1) {
                e1.printStackTrace();
                minuteAndSecond = null;
            }
            digits = minuteAndSecond;
            detail.timeText.setText(new StringBuilder().append(digits[0] < 10 ? "0" + digits[0] : digits[0]).append(":").append(digits[1] < 10 ? "0" + digits[1] : digits[1]).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
