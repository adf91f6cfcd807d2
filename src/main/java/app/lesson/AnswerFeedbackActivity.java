/*
 * Shows the result panel after an answer. bindViews looks up the panel's five views by id,
 * showResult recolours and relabels them for a right or wrong answer and then shows them, and
 * setResultVisible shows or hides all five together. bindViews must run after the layout is set
 * and before either other method, because both use the fields it fills.
 */
package app.lesson;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.english.R;

import java.util.Random;

public abstract class AnswerFeedbackActivity extends AudioBaseActivity {

    public LinearLayout resultLayout;

    public ImageView indicatorView;
    public TextView continueButton;
    public TextView messageView;
    public TextView statusView;
    public int attempts = 0;

    public final void bindViews() {
        this.resultLayout = (LinearLayout) this.findViewById(R.id.layout_bottom);
        this.indicatorView = (ImageView) this.findViewById(R.id.iv_status);
        this.continueButton = (TextView) this.findViewById(R.id.continue_button);
        this.messageView = (TextView) this.findViewById(R.id.tv_answer);
        this.statusView = (TextView) this.findViewById(R.id.tv_status);
        // The status text is set to white once here, and showResult never changes it.
        this.statusView.setTextColor(Color.WHITE);
    }

    /**
     * Each view gets its green resource for a correct answer and its red resource otherwise. The
     * indicator's background must be a GradientDrawable, or the cast throws ClassCastException.
     */
    public final void showResult(boolean isCorrect) {

        ((GradientDrawable) this.indicatorView.getBackground()).setColor(
                this.getResources().getColor(isCorrect ? R.color.green : R.color.red, null)
        );

        this.resultLayout.setBackgroundColor(
                this.getResources().getColor(isCorrect ? R.color.green_bg : R.color.red_bg, null)
        );

        this.continueButton.setTextColor(
                this.getResources().getColor(isCorrect ? R.color.green_txt : R.color.red_bg, null)
        );

        this.continueButton.setBackgroundResource(
                isCorrect ? R.drawable.btn_cool : R.drawable.btn_hot
        );

        this.messageView.setTextColor(
                this.getResources().getColor(isCorrect ? R.color.green : R.color.red, null)
        );

        String[] msgs = {
                "Well Done!", "Nice Job!", "Excellent!", "Fantastic!",
                "Amazing!", "Awesome!", "Splendid!", "Unbelievable!", "Wonderful!"
        };

        // A new Random on each call picks the praise. nextInt(9) gives 0 to 8, so any of the nine
        // messages can appear; for example, 2 gives "Excellent!". A wrong answer always gets the
        // fixed text.
        Random rand = new Random();
        int markId = rand.nextInt(msgs.length);
        this.messageView.setText(isCorrect ? msgs[markId] : "You are wrong!");
        this.continueButton.setText(isCorrect ? "Continue" : "Try Again");

        // showResult ends by making the panel visible, so callers don't need to call
        // setResultVisible(true) themselves.
        setResultVisible(true);
    }

    public final void setResultVisible(boolean isVisible) {
        // GONE rather than INVISIBLE, so the hidden panel takes no layout space.
        int code = isVisible ? View.VISIBLE : View.GONE;
        this.resultLayout.setVisibility(code);
        this.indicatorView.setVisibility(code);
        this.continueButton.setVisibility(code);
        this.messageView.setVisibility(code);
        this.statusView.setVisibility(code);

    }
}
