/*
 * Handles a dialog button on QuizActivity1. Kind 0 restarts the quiz: index, score and score
 * change are zeroed, both labels read "0", the pager scrolls back to the first page and the
 * counter is refreshed. Any other kind finishes the screen.
 */
package app.lesson;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.example.english.QuizActivity1;

public final class QuizResetDialogClick implements DialogInterface.OnClickListener {
    public final int kind;
    public final QuizActivity1 activity;

    public QuizResetDialogClick(@NonNull QuizActivity1 activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0 -> {
                {
                    activity.currentIndex = 0;
                    activity.score = 0;
                    activity.scoreDelta = 0;
                    activity.scoreText.setText("0");
                    activity.scoreChangeText.setText("0");
                    // Smoothly scrolls back to the first page.
                    activity.viewPager.setCurrentItem(0, true);
                    // Runs after currentIndex is reset, so the counter text reflects the restart.
                    activity.counterText.setText(activity.getProgressText());
                }
            }
            default -> {
                {
                    activity.finish();
                }
            }
        }
    }
}
