/*
 * Resets an AnimationDrawable to its first frame when a MediaPlayer finishes, so a frame animation
 * shown during audio playback stops together with the sound. The index chosen at construction
 * picks the branch. Indexes 0 and 1 skip a null animation. Every other value also prints a line to
 * standard output and needs a non-null animation.
 */
package app.lesson;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;

public final class AnimationCompletionListener implements MediaPlayer.OnCompletionListener {

    public final int index;
    public final AnimationDrawable animation;

    /**
     * The activity argument is not stored, so this overload behaves the same as the two-argument
     * constructor.
     */
    public AnimationCompletionListener(AnswerFeedbackActivity liActivity, AnimationDrawable animationDrawable, int i) {
        this.index = i;
        this.animation = animationDrawable;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        switch (this.index) {
            case 0:
                AnimationDrawable an = this.animation;
                if (an != null)  {
                    // Frame 0 is selected after stopping so the drawable shows its first frame
                    // rather than the frame where playback ended.
                    an.stop();
                    an.selectDrawable(0);
                }
                return;
            case 1:
                an = this.animation;
                if (an != null)  {
                    an.stop();
                    an.selectDrawable(0);
                }
                return;
            case 2:
                System.out.println("onCompletion");
                an = this.animation;
                an.stop();
                an.selectDrawable(0);
                return;
            case 3:
                System.out.println("onCompletion");
                an = this.animation;
                an.stop();          // attempts to stop
                an.selectDrawable(0);          // reset frame 0
                return;
            default:
                System.out.println("onCompletion");
                an = this.animation;
                an.stop();
                an.selectDrawable(0);
        }
    }

    public AnimationCompletionListener(AnimationDrawable animationDrawable, int i) {
        this.index = i;
        this.animation = animationDrawable;
    }
}
