/*
 * Handles a tap on one answer option. It stops any speech and asks the activity to evaluate the
 * option. When the activity returns true, the option's speak button is swapped for a running
 * loading-bars view, and both are recorded on the activity.
 */
package app.quiz;

import android.view.View;
import android.widget.ImageView;

import com.example.english.newquiz.SpecQuizActivity;

public final class WordSelectClickListener implements View.OnClickListener {

    public final SpecQuizActivity activity;
    public final ImageView speakButton;
    public final LoadingBarsView loadingBarsView;
    public final boolean isCorrect;
    public final PinyinPhraseItem answerToken;

    public WordSelectClickListener(
            SpecQuizActivity activity,
            PinyinPhraseItem key,
            boolean isCorrect,
            ImageView speakButton,
            LoadingBarsView loadingBarsView) {
        this.activity = activity;
        this.answerToken = key;
        this.isCorrect = isCorrect;
        this.speakButton = speakButton;
        this.loadingBarsView = loadingBarsView;
    }

    @Override
    public final void onClick(View view) {
        SpecQuizActivity activity = this.activity;
        // Speech is stopped before selection so audio from a previous option does not overlap the
        // result.
        activity.stopSpeaking();

        PinyinPhraseItem token = this.answerToken;
        boolean result = activity.onChoiceSelected(token, isCorrect);

        if (result) {
            ImageView speakView = speakButton;
            // INVISIBLE keeps the button's space, so the loading bars can take its place without
            // shifting the row.
            speakView.setVisibility(View.INVISIBLE);

            LoadingBarsView barsView = loadingBarsView;
            barsView.setVisibility(View.VISIBLE);
            barsView.startLoading();

            // The activity keeps these as the active pair, replacing any pair stored by an earlier
            // selection.
            activity.activeLoadingView = barsView;
            activity.activeSpeakButton = speakView;
        }
    }
}
