/*
 * Moves a word from the choice pool into the answer line when its pool chip is tapped. It appends
 * the word to the shared words list and its chip to the flow layout, rebuilds the activity's
 * answerSentence, and updates the check button depending on whether every word is now used.
 */
package app.quiz;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.english.newquiz.SpecQuizActivity;

import java.util.ArrayList;

public final class WordChipAddListener implements View.OnClickListener {

    public final SpecQuizActivity activity;
    public final TextView chipView;
    public final WordFlowLayout flowLayout;
    public final TextView hintView;
    public final String rawWord;
    public final ArrayList<String> allWords;
    /**
     * Answer words in chip order, shared with WordChipRemoveListener; allWords is the full set
     * being compared against.
     */
    public final ArrayList<String> words;

    public WordChipAddListener(
            SpecQuizActivity activity,
            ArrayList<String> words,
            String rawWord,
            WordFlowLayout flowLayout,
            TextView chipView,
            TextView hintView,
            ArrayList<String> allWords) {
        this.activity = activity;
        this.words = words;
        this.rawWord = rawWord;
        this.flowLayout = flowLayout;
        this.chipView = chipView;
        this.hintView = hintView;
        this.allWords = allWords;
    }

    @Override
    public final void onClick(View view) {
        // INVISIBLE rather than GONE, so the tapped pool chip keeps its space and the pool does
        // not reflow.
        view.setVisibility(View.INVISIBLE);
        words.add(rawWord);

        SpecQuizActivity activity = this.activity;

        FlowLayoutParams params = activity.createChipParams(6, 8);
        // The word and its chip are both appended at the end, which keeps a chip's index in
        // flowLayout equal to its word's index in words.
        flowLayout.addView(chipView, params);

        activity.answerSentence = TextUtils.join(" ", words);
        // For example, with 4 words in allWords, the fourth tap makes words.size() 4 and the check
        // becomes enabled.
        boolean allSelected = (words.size() == allWords.size());

        activity.updateCheckButton(hintView, allSelected);
    }
}
