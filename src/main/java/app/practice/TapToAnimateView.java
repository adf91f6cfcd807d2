/*
 * Inflates the tap-to-speak layout and exposes its animated icon and hint text; TouchHandler
 * starts and stops the icon's background animation, and setTextViewTap picks the hint string.
 */
package app.practice;

import android.widget.ImageView;
import android.widget.TextView;

import com.example.english.R;

import app.lesson.AnswerFeedbackActivity;

//Class to animate speak view
public final class TapToAnimateView extends BaseQuestionLayout {
    public final ImageView animatedImage;
    public final TextView tapHint;

    public TapToAnimateView(AnswerFeedbackActivity context) {
        super(context);

        inflateLayout(R.layout.tap_to_animate_view);

        animatedImage = findViewById(R.id.animated_icon);
        tapHint = findViewById(R.id.tap_to_speak);
    }

    //show the hint text for the current mode
    public void setTextViewTap(boolean isTapAndHold) {
        // true selects the tap-and-hold-to-match string, false the tap-and-hold-to-speak one.
        int message = isTapAndHold ? R.string.tap_and_hold_to_match : R.string.tap_and_hold_to_speak;
        tapHint.setText(message);
    }
}
