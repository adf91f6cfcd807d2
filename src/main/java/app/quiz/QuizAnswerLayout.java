/*
 * Handwriting answer panel for the quiz. Strokes on drawingView feed a StrokeManager, and each
 * recognition update calls onContentChanged, which compares the text with answerText and reports
 * the result to the activity. setData loads the expected answer, and the buttons either resize the
 * writing area, toggle the visible answer or clear the ink. The constructor turns the activity's
 * loading state on, and refresh turns it off again.
 */
package app.quiz;

import app.database.DelayedAction;
import app.numbers.AppUtils;
import ink.Refreshable;
import ink.StrokeListener;
import ink.StrokeManager;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.example.english.R;
import com.example.english.newquiz.SpecQuizActivity;
import com.mylib.drawing.mlkit.DrawingView;

/**
 * Handwriting answer panel: strokes drawn on drawingView are recognised into
 * strokeRecognizer.textBuffer, which onContentChanged compares with answerText.
 */
public final class QuizAnswerLayout extends ConstraintLayout implements Refreshable, StrokeListener {

    public final SpecQuizActivity activity;
    public final TextView answerView;
    public final DrawingView drawingView;
    public final StrokeManager strokeRecognizer;

    public String answerText;
    /**
     * Gates onContentChanged: the answer is judged only while this is true, and judging resets it
     * so the same question is not submitted twice.
     */
    public boolean awaitingAnswer;

    public QuizAnswerLayout(SpecQuizActivity context, SpecQuizActivity activity) {
        super(context);
        this.activity = activity;
        this.strokeRecognizer = new StrokeManager();
        awaitingAnswer = false;

        inflate(getContext(), R.layout.quiz_answer_layout, this);
        // Loading stays on until refresh() calls setLoading(false).
        activity.setLoading(true);

        drawingView = findViewById(R.id.drawing_view);

        View clearView = findViewById(R.id.textButtonClear);
        View hintView = findViewById(R.id.textButtonHint);
        answerView = findViewById(R.id.answerView);

        TextView nextButton = findViewById(R.id.btnNext);
        // The Next button gets code 0; the inc, dec, clear and hint views all share code 1.
        nextButton.setOnClickListener(new QuizClickListener(this, 0));

        View incView = findViewById(R.id.incView);
        View decView = findViewById(R.id.decView);
        incView.setOnClickListener(new QuizClickListener(this, 1));
        decView.setOnClickListener(new QuizClickListener(this, 1));
        clearView.setOnClickListener(new QuizClickListener(this, 1));
        hintView.setOnClickListener(new QuizClickListener(this, 1));

        drawingView.setStrokeManager(strokeRecognizer);

        // This layout is set as both the recogniser's view and its canvas, so recognition updates
        // come back through the Refreshable and StrokeListener methods below.
        strokeRecognizer.view = this;
        strokeRecognizer.canvasView = this;
        // With autoRecognize off, recognition is not started automatically by the stroke manager.
        strokeRecognizer.autoRecognize = false;
        // Recognition uses the primary language subtag; the legacy Hebrew code "iw" becomes "he"
        String language = "cmn-Hans-CN".split("-")[0];
        strokeRecognizer.setLanguage("iw".equals(language) ? "he" : language);
        strokeRecognizer.startRecognition();
    }

    private void setLayoutParam(Boolean isIncrease) {
        try {
            View target = findViewById(R.id.textLayout);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            // The writing area grows or shrinks by 100 pixels per tap, in raw pixels rather than
            // dp. The DelayedAction is posted 100 ms later on the main thread.
            params.height += isIncrease ? 100 : -100;
            target.setLayoutParams(params);
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(5, this), 100L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refresh() {
        SpecQuizActivity activity = this.activity;
        if (activity != null) {
            activity.setLoading(false);
        }
    }

    @Override
    public void onContentChanged() {
        // Until setData has run, answerText is null and recognition updates are ignored.
        if (answerText != null) {
            StrokeManager recognizer = this.strokeRecognizer;
            String result = recognizer.textBuffer.toString();

            if (awaitingAnswer) {
                awaitingAnswer = false;
                String userAnswer = result != null ? result : "";

                SpecQuizActivity activity = this.activity;
                if (activity != null) {
                    String correctAnswer = answerText;
                    // Spaces are removed and case is ignored. For example, "ni hao " against "Ni
                    // Hao" compares "nihao" with "NiHao" and is correct, while cleanAnswer
                    // reported to the activity stays "ni hao".
                    boolean correct = userAnswer.replace(" ", "").trim()
                            .equalsIgnoreCase(correctAnswer.replace(" ", "").trim());
                    String cleanAnswer = userAnswer.trim();

                    // Only question type 5 accepts a handwritten answer; for other types the
                    // result is computed but not submitted.
                    if (!activity.isFinishing() && activity.questionType == 5) {
                        activity.onAnswerSubmitted(cleanAnswer, correct);
                    }
                }

                // The buffer and ink are reset after every judged answer, whether it was right or
                // wrong, so the next attempt starts empty.
                recognizer.textBuffer = new StringBuilder();
                drawingView.clear();
            }
        }
    }

    public final void onChoiceClick(View view) {
        if (view.getId() == R.id.incView) {
            setLayoutParam(true);
            return;
        }
        if (view.getId() == R.id.decView) {
            setLayoutParam(false);
            return;
        }
        if (view.getId() == R.id.textButtonHint) {
            View answerView = this.answerView;
            // The hint toggles the answer between VISIBLE and GONE, so GONE also frees its layout
            // space.
            answerView.setVisibility(answerView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            return;
        }
        if (view.getId() == R.id.textButtonClear) {
            strokeRecognizer.reset();
            drawingView.clear();
        }
    }

    public void setData(String answer) {
        strokeRecognizer.reset();
        // Only the text before the first newline becomes the answer. For example, "A\nB" keeps
        // "A", which is then cleaned by the AppUtils helper and shown in answerView.
        answerText = AppUtils.stripBracketsAndPunctuation(answer.split("\n")[0]);
        answerView.setText(answerText);
    }

    public void setEnableClick(boolean enabled) {
        // This changes clickability of the clear button only.
        findViewById(R.id.textButtonClear).setClickable(enabled);
    }
}
