/*
 * Takes a word chip out of the answer line when it is tapped. It removes the matching entry from
 * the shared words list and the chip from the flow layout, shows the hint view again, rebuilds
 * answerSentence and updates the check button's state.
 */
package app.quiz;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.english.newquiz.SpecQuizActivity;

import java.util.ArrayList;

public final class WordChipRemoveListener implements View.OnClickListener {

    public final SpecQuizActivity activity;
    public final ArrayList<String> allWords;
    public final TextView chipView;
    public final WordFlowLayout flowLayout;
    public final TextView hintView;
    public final TextView statusView;
    public final String word;
    public final ArrayList<String> words;

    public WordChipRemoveListener(
            SpecQuizActivity activity,
            WordFlowLayout flowLayout,
            TextView chipView,
            ArrayList<String> words,
            String word,
            TextView hintView,
            TextView statusView,
            ArrayList<String> allWords) {
        this.activity = activity;
        this.flowLayout = flowLayout;
        this.chipView = chipView;
        this.words = words;
        this.word = word;
        this.hintView = hintView;
        this.statusView = statusView;
        this.allWords = allWords;
    }

    @Override
    public final void onClick(View v) {
        // The chip's place in the answer line is its word's index, so the tapped copy of a repeated
        // word is the one removed.
        words.remove(flowLayout.indexOfChild(chipView));
        flowLayout.removeView(chipView);
        // Makes hintView visible again, the reverse of the INVISIBLE set when a word is added.
        hintView.setVisibility(View.VISIBLE);

        String joined = TextUtils.join(" ", words);
        SpecQuizActivity activity = this.activity;
        activity.answerSentence = joined;

        // For example, removing one word from a full 4-word answer leaves 3 of 4, so the check is
        // updated as not complete.
        boolean allSelected = (words.size() == allWords.size());
        activity.updateCheckButton(statusView, allSelected);
    }
}
