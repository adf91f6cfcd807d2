/*
 * Shows a phrase, its pinyin when present and its meaning, and starts the speaking flow from the
 * mic button. A tap reports the phrase to the callback with no answer and then asks the hosting
 * Activity for record permission. Whatever reacts to the grant must match request code 100 and use
 * the phrase reported just before.
 */
package practice;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.numbers.AppUtils;

import com.example.english.R;
import com.example.english.dto.PhraseItem;

import ui.QuizResultCallback;

/**
 * Speaking page of the paged quiz: shows the phrase; a tap on the mic makes it the current phrase
 * and asks for the record permission (request 100), whose grant starts the recognizer.
 */
public final class PracticeTapView extends LinearLayout implements View.OnClickListener {
    public final QuizResultCallback callback;
    public final PhraseItem item;
    public final TextView tapHint;

    public PracticeTapView(Context context, QuizResultCallback callback, PhraseItem item) {
        super(context);
        inflate(context, R.layout.quiz_page_speak, this);
        this.callback = callback;
        this.item = item;
        // The prompt is the phrase, then the pinyin on its own line if there is any, then the
        // meaning.
        String text = AppUtils.pickPhraseText(context.getPackageName(), item);
        if (!AppUtils.isNullOrEmpty(item.pinyin)) {
            text = text + "\n" + item.pinyin;
        }
        ((TextView) findViewById(R.id.quizPrompt)).setText(text + "\n" + item.vietnamese);
        tapHint = findViewById(R.id.tap_to_speak);
        findViewById(R.id.quizVoice).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A null answer and false only mark this phrase as the current one; nothing is graded
        // here.
        callback.setPhrase(item, null, false);
        ((Activity) getContext()).requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 100);
    }

    //show the hint text for the current mode
    public void setTextViewTap(boolean isTapAndHold) {
        // true shows the match hint, false the speak hint.
        tapHint.setText(isTapAndHold ? R.string.tap_and_hold_to_match : R.string.tap_and_hold_to_speak);
    }
}
