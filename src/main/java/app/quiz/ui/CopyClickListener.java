/*
 * One click handler whose mode picks the action: modes 0 and 1 copy text from a PhraseAdapter row
 * to the clipboard, and any other mode forwards the payload to SpecQuizActivity.chooseOption with
 * false. target and payload are stored as Object and cast only on click, so their runtime types
 * must match the mode or the click throws ClassCastException.
 */
package app.quiz.ui;

import app.numbers.AppUtils;

import android.content.ClipData;
import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.example.english.dto.PhraseItem;
import com.example.english.newquiz.SpecQuizActivity;

import app.quiz.PinyinPhraseItem;

public final class CopyClickListener implements View.OnClickListener {
    public final Object target;
    public final Object payload;
    public final int mode;

    public CopyClickListener(Object target, int mode, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {  // PhraseAdapter #1: copy phrase text
                PhraseAdapter adapter = (PhraseAdapter) this.target;
                PhraseItem pa = (PhraseItem) this.payload;
                // Here the text is chosen at click time from the item and the app's package name;
                // mode 1 instead receives text already chosen when the row was bound.
                String textToCopy = AppUtils.pickPhraseText(adapter.getContext().getPackageName(), pa);
                android.content.ClipboardManager cm = (android.content.ClipboardManager)
                    adapter.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData cd = ClipData.newPlainText("korean", textToCopy);
                // If the clipboard service is unavailable the copy is skipped, but the toast below
                // still appears.
                if (cm != null) {
                    cm.setPrimaryClip(cd);
                }
                Toast.makeText(adapter.getContext(), "Copy to clipboard...", Toast.LENGTH_SHORT).show();
                break;
            }
            case 1: {  // PhraseAdapter #2: copy prepared text
                PhraseAdapter phraseAdapter = (PhraseAdapter) this.target;
                String text = (String) this.payload;
                android.content.ClipboardManager cm2 = (android.content.ClipboardManager)
                    phraseAdapter.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData cd2 = ClipData.newPlainText("korean", text);
                if (cm2 != null) {
                    cm2.setPrimaryClip(cd2);
                }
                Toast.makeText(phraseAdapter.getContext(), "Copy to clipboard...", Toast.LENGTH_SHORT).show();
                break;
            }
            default: {  // SpecQuizActivity: choose option
                SpecQuizActivity quizActivity = (SpecQuizActivity) this.target;
                PinyinPhraseItem option = (PinyinPhraseItem) this.payload;
                quizActivity.chooseOption(option, false);
                break;
            }
        }
    }
}
