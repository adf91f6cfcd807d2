/*
 * Click handler that acts by kind. Kind 0 consumes a tapped word option from a WordOptionAdapter;
 * any other kind starts SpecQuizActivity from a QuizHubActivity. The target is cast without a
 * check, so it must match the kind. The index is the option position for kind 0 and the quiz type
 * otherwise.
 */
package app.quiz.ui;

import app.numbers.AppUtils;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.english.R;
import com.example.english.newquiz.QuizHubActivity;
import com.example.english.newquiz.SpecQuizActivity;

public final class QuizClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public final int index;

    public QuizClickListener(int i, int kind, Object obj) {
        this.kind = kind;
        this.target = obj;
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        int i = this.index;
        Object obj = this.target;
        switch (kind) {
            case 0:
                // A word option was tapped: clear it and report the choice
                WordOptionAdapter wordOptionAdapter = (WordOptionAdapter) obj;
                TextView textView = (TextView) view;
                // The text is read before the label is cleared, so the listener still receives the
                // word.
                String text = textView.getText().toString();
                textView.setBackground(wordOptionAdapter.getContext().getDrawable(R.drawable.bg_word_option_used));
                textView.setClickable(false);
                textView.setText("");
                ViewGroup viewGroup = wordOptionAdapter.container;
                // The container must implement OptionChosenListener; with no container, the tap
                // only blanks and disables the option.
                if (viewGroup != null) {
                    ((OptionChosenListener) viewGroup).onOptionChosen(i, text);
                }
                break;
            default:
                // Open the chosen quiz type for the current selection
                QuizHubActivity quizHubActivity = (QuizHubActivity) obj;
                int mode = QuizHubActivity.DEFAULT_MODE;
                Intent intent = new Intent(quizHubActivity, SpecQuizActivity.class);
                intent.putExtra("quizType", i);
                intent.putExtra("bundle_title", quizHubActivity.bundleTitle);
                intent.putExtra("bundle_index", quizHubActivity.isIndexMode);
                // Exactly one id extra is added. Category ids win over a favourite id, and
                // bundle_id is sent only when neither passes the isNullOrEmpty check.
                if (!AppUtils.isNullOrEmpty(quizHubActivity.categoryIds)) {
                    intent.putExtra("ids", quizHubActivity.categoryIds);
                } else if (!AppUtils.isNullOrEmpty(quizHubActivity.favoriteId)) {
                    intent.putExtra("bundle_fav_id", quizHubActivity.favoriteId);
                } else {
                    intent.putExtra("bundle_id", quizHubActivity.bundleId);
                }
                quizHubActivity.startActivity(intent);
                break;
        }
    }
}
