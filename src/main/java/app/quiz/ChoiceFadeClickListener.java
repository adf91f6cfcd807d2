/*
 * Animates a tapped choice chip that was not dragged. The chip slides down and fades, and a
 * ChipSlideAnimation for the heart target and sentence is handed to the listener that fires when
 * that slide ends.
 */
package app.quiz;

import app.animation.AnimatorEndListener;

import android.view.View;

import com.example.english.newquiz.SpecQuizActivity;

import app.anim.ChipSlideAnimation;

public final class ChoiceFadeClickListener implements View.OnClickListener {

    public final SpecQuizActivity activity;
    public final HeartView heart;
    /**
     * One-element array shared with the creator of this listener, so a drag recorded elsewhere is
     * visible here; slot 0 is the only one read.
     */
    public final boolean[] dragged;
    public final String sentence;

    public ChoiceFadeClickListener(SpecQuizActivity activity, boolean[] dragged, HeartView heart, String sentence) {
        this.activity = activity;
        this.dragged = dragged;
        this.heart = heart;
        this.sentence = sentence;
    }

    @Override
    public final void onClick(View view) {
        boolean[] dragged = this.dragged;

        // When dragged[0] is true the tap does nothing at all, so a chip that was dragged does not
        // also slide.
        if (!dragged[0]) {
            SpecQuizActivity activity = this.activity;

            ChipSlideAnimation animation = new ChipSlideAnimation(
                    activity, heart, sentence, 3);

            // The 260 dp offset is converted to pixels first. After 280 ms the chip sits that far
            // lower at 35% opacity, and the end listener receives the view, the code 1 and the
            // slide animation.
            view.animate()
                    .translationY(activity.dpToPx(260))
                    .alpha(0.35F)
                    .setDuration(280L)
                    .setListener(new AnimatorEndListener(view, 1, animation))
                    .start();
        }
    }
}
