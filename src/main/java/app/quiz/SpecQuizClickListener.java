/*
 * Handles clicks on the speech quiz screen by reading and changing state on the SpecQuizActivity
 * it was built with. Action 0 toggles speech input, 1 checks the spoken answer against the target
 * sentence through WordNormalizer, 2 closes the screen, and any other value goes back to the
 * activity's handleClick. All mutable state, such as isListening, the speech listener and both
 * sentences, belongs to the activity; this class keeps only its two final fields.
 */
package app.quiz;

import app.numbers.WordNormalizer;
import app.core.SpeechListener;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.english.R;
import com.example.english.newquiz.SpecQuizActivity;

/**
 * One listener class serves several buttons. The action value chosen at construction picks the
 * behaviour.
 */
public final class SpecQuizClickListener implements View.OnClickListener {

    public final SpecQuizActivity activity;
    /**
     * Fixed at construction; values 0 to 2 are handled here and every other value is passed to the
     * activity.
     */
    public final int action;

    public SpecQuizClickListener(SpecQuizActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        SpecQuizActivity activity = this.activity;

        switch (action) {
            // Toggles speech input. While listening, it stops the listener and resets the label.
            // Otherwise it asks for the microphone or starts listening.
            case 0: {
                // A click that arrives while the activity is finishing does nothing.
                if (activity.isFinishing()) {
                    return;
                }
                // Both the listener and the isListening flag are reset here, so the next click
                // takes the start path.
                if (activity.isListening) {
                    SpeechListener listener = activity.speechListener;
                    if (listener != null) {
                        listener.stopListening();
                    }
                    activity.isListening = false;
                    activity.setListeningState(false);
                    TextView speakView = activity.speakLabel;
                    if (speakView != null) {
                        speakView.setText(R.string.quiz_tap_to_speak);
                    }
                    return;
                }
                // A value other than 0 (PERMISSION_GRANTED) launches the request and returns, so
                // this click does not start listening.
                if (ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") != 0) {
                    activity.permissionLauncher.launch("android.permission.RECORD_AUDIO");
                    return;
                }
                activity.startListening();
                return;
            }
            // A null sentence normalises to an empty string, so a missing sentence never throws
            // here. Example with only case and spacing differing: "Good Morning" and "good
            // morning" both end as "goodmorning" and count as correct.
            case 1: {
                String sentence1 = activity.targetSentence;
                String sentence2 = activity.answerSentence;
                String s1 = WordNormalizer.normalize(sentence1);
                String s2 = WordNormalizer.normalize(sentence2);
                // Correct when both normalised sentences are equal. The raw, unnormalised
                // answerSentence is what gets reported.
                activity.onAnswerSubmitted(activity.answerSentence, s1.equals(s2));
                return;
            }
            case 2: {
                activity.finish();
                return;
            }
            default: {
                // Any other action value is handled by the activity.
                SpecQuizActivity.handleClick(activity, view);
                return;
            }
        }
    }
}
