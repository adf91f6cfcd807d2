/*
 * Shows a text field and a Check button for one phrase. setData stores the cleaned target and
 * empties the field. Check locks itself, compares the typed text with the target after removing
 * brackets, punctuation, "/" and spaces, ignoring case, and reports the result to the listener.
 * Clicking stays off until setEnableClick(true).
 */
package questions;

import android.view.View;
import android.widget.EditText;

import app.lesson.AnswerFeedbackActivity;
import app.numbers.AppUtils;
import app.practice.BaseQuestionLayout;
import app.practice.PracticeListener;

import com.example.english.R;

/**
 * Typed writing question: the phrase is typed into a field and Check grades it the way the
 * handwriting question does (first line only, brackets, punctuation, "/", spaces and case ignored).
 */
public final class WritingView extends BaseQuestionLayout implements View.OnClickListener {
    public final EditText input;
    public final View checkButton;

    public WritingView(AnswerFeedbackActivity context) {
        super(context);
        inflateLayout(R.layout.layout_practice_writing);
        input = findViewById(R.id.writingInput);
        checkButton = findViewById(R.id.btnWritingCheck);
        checkButton.setOnClickListener(this);
    }

    public void setData(String phrase) {
        // Only the text before the first line break is graded.
        targetText = AppUtils.stripBracketsAndPunctuation(phrase.split("\n")[0]);
        input.setText("");
    }

    public void setEnableClick(boolean enable) {
        checkButton.setClickable(enable);
    }

    @Override
    public void onClick(View view) {
        // Turned off before grading so a double tap cannot report twice.
        setEnableClick(false);
        userAnswer = input.getText().toString();
        // Example: target "Good/morning" and typed "good morning" both become "goodmorning" and
        // match ignoring case.
        String typed = AppUtils.stripBracketsAndPunctuation(userAnswer).replace("/", "").replace(" ", "");
        boolean isCorrect = typed.equalsIgnoreCase(targetText.replace("/", "").replace(" ", ""));
        ((PracticeListener) listener).onResult(isCorrect, true, userAnswer.trim());
    }
}
