/*
 * Ties the score-change label to its animation. The label is made visible when the animation
 * starts and gone when it ends, so it shows only while the animation runs. Repeats leave it as is.
 */
package app.lesson;

import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;

import com.example.english.QuizActivity1;

public final class QuizFadeAnimationListener implements Animation.AnimationListener {
    public final QuizActivity1 activity;

    public QuizFadeAnimationListener(@NonNull QuizActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.scoreChangeText.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.scoreChangeText.setVisibility(View.VISIBLE);
    }
}
