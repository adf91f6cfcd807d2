/*
 * Builds a four-button multiple-choice page for one phrase and reports the pick to its
 * QuizResultCallback. The constructor fixes the expected text, fills the options from the expected
 * text plus up to three distinct other texts drawn at random from entries, and hides the buttons
 * left over. A click on an option locks every option and reports the picked text and whether it
 * matched. The voice button only asks the callback to play audio.
 */
package practice;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.numbers.AppUtils;

import com.example.english.R;
import com.example.english.dto.PhraseItem;

import ui.QuizResultCallback;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Choice page of the paged quiz: the prompt is the meaning and the four options are phrases, or,
 * with meaningChoices, the prompt is the phrase and the options are meanings. A pick is reported
 * through setPhrase and locks the options until retry().
 */
public final class PracticeItemView extends LinearLayout implements View.OnClickListener {
    /**
     * The same object must also implement MediaPlayer.OnCompletionListener, since onClick casts it
     * to one.
     */
    public final QuizResultCallback callback;
    public final PhraseItem item;
    public final boolean meaningChoices;
    public final String expected;
    public final TextView[] options;

    public PracticeItemView(Context context, QuizResultCallback callback, PhraseItem item, ArrayList entries, boolean meaningChoices) {
        super(context);
        inflate(context, R.layout.quiz_page_choice, this);
        this.callback = callback;
        this.item = item;
        this.meaningChoices = meaningChoices;
        String packageName = context.getPackageName();
        // The text a pick is compared to; the prompt shows the other side of the pair.
        expected = meaningChoices ? item.vietnamese : AppUtils.pickPhraseText(packageName, item);
        ((TextView) findViewById(R.id.quizPrompt)).setText(meaningChoices ? AppUtils.pickPhraseText(packageName, item) : item.vietnamese);
        findViewById(R.id.quizVoice).setOnClickListener(this);

        // The right text and up to three other distinct texts of the list, in random order.
        ArrayList<String> texts = new ArrayList<>();
        // Copied so that shuffling leaves the caller's list in its order.
        ArrayList shuffled = new ArrayList(entries);
        Collections.shuffle(shuffled);
        for (Object entry : shuffled) {
            PhraseItem other = (PhraseItem) entry;
            String text = meaningChoices ? other.vietnamese : AppUtils.pickPhraseText(packageName, other);
            // Skips blanks, the expected text (which also drops the item itself) and repeats, and
            // stops at three. Example: a list of two phrases gives one wrong option plus the right
            // one, so buttons C and D are hidden.
            if (texts.size() < 3 && !AppUtils.isNullOrEmpty(text) && !text.equals(expected) && !texts.contains(text)) {
                texts.add(text);
            }
        }
        texts.add(expected);
        // Shuffled again so the right answer does not always sit last.
        Collections.shuffle(texts);
        options = new TextView[]{findViewById(R.id.buttonA), findViewById(R.id.buttonB), findViewById(R.id.buttonC), findViewById(R.id.buttonD)};
        for (int i = 0; i < options.length; i++) {
            options[i].setOnClickListener(this);
            options[i].setText(i < texts.size() ? texts.get(i) : "");
            // Unused buttons are GONE rather than empty, so they cannot be picked.
            options[i].setVisibility(i < texts.size() ? VISIBLE : GONE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.quizVoice) {
            // Throws ClassCastException if the callback does not implement OnCompletionListener.
            callback.playVoice(item, (MediaPlayer.OnCompletionListener) callback);
            return;
        }
        for (TextView option : options) {
            // All options are disabled so a second pick cannot be reported before retry().
            option.setEnabled(false);
        }
        view.setSelected(true);
        // Compared by text; options are distinct, so only the button showing the expected text
        // counts as correct.
        String picked = ((TextView) view).getText().toString();
        callback.setPhrase(item, picked, picked.equals(expected));
    }

    /**
     * After a wrong answer: clears the pick and lets the options be chosen again.
     */
    public void retry() {
        // Re-enables every option and clears the highlight, including the wrong pick, so any
        // option can be chosen again.
        for (TextView option : options) {
            option.setEnabled(true);
            option.setSelected(false);
        }
    }
}
