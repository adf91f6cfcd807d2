/*
 * Presents a handwriting question: the learner draws on a DrawingView, a StrokeManager turns the
 * strokes into text, and a Check tap compares that text with the answer given to setData. The
 * constructor wires the buttons and links the recognizer to the drawing view and to this class.
 * onContentChanged reports the verdict to the listener, then empties the text buffer and canvas
 * for the next attempt. Plus and Minus resize the cv_logo card, Show Answer toggles the answer
 * text, and Reset clears both recognizer and drawing.
 */
package app.practice;

import app.database.DelayedAction;

import app.numbers.AppUtils;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.example.english.PracticeDetail;
import com.example.english.R;
import com.mylib.drawing.mlkit.DrawingView;

import ink.Refreshable;
import ink.StrokeListener;
import ink.StrokeManager;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class PracticeDrawing extends BaseQuestionLayout implements Refreshable, StrokeListener {
    public final TextView answerView;

    public final DrawingView drawingView;
    public final PracticeDetail detail;

    /**
     * True from a Check tap until the next onContentChanged consumes it.
     */
    public boolean isDone = false;
    /**
     * Expected answer from setData; null until then, and onContentChanged ignores changes while it
     * is null.
     */
    public String currentAns;

    // Handwriting recognizer
    public final StrokeManager recognizer = new StrokeManager();

    public PracticeDrawing(PracticeDetail detail) {
        super(detail);
        this.detail = detail;
        inflateLayout(R.layout.layout_practive_drawing);

        // Shown while the question is set up; refresh hides it again.
        detail.showProgressBar(true);

        drawingView = findViewById(R.id.drawingView);
        TextView btnReset = findViewById(R.id.btnReset);
        TextView btnShowAns = findViewById(R.id.btnShowAns);
        answerView = findViewById(R.id.answerView);

        TextView btnCheck = findViewById(R.id.btnCheck);
        btnCheck.setOnClickListener(view1 -> {
            // Set before enabling recognition so that onContentChanged reports a result only after
            // an explicit Check.
            isDone = true;
            recognizer.scheduleRecognition();
        });

        ImageView btnPlus = findViewById(R.id.btnPlus);
        ImageView btnMinus = findViewById(R.id.btnMinus);

        btnPlus.setOnClickListener(this::onClick);
        btnMinus.setOnClickListener(this::onClick);
        btnReset.setOnClickListener(this::onClick);
        btnShowAns.setOnClickListener(this::onClick);

        // Link recognizer to drawing view
        drawingView.setStrokeManager(recognizer);
        // This class is passed under both fields, as it implements Refreshable and StrokeListener.
        recognizer.view = this;
        recognizer.canvasView = this;
        // Automatic recognition is off; recognition is requested from the Check button instead.
        recognizer.autoRecognize = false;

        String languageTag = "en";
        try {
            // The first subtag, "cmn", replaces the "en" default.
            String[] subtags = "cmn-Hans-CN".split("-");
            languageTag = subtags[0];
            System.out.println("result code " + languageTag);
        } catch (Exception e) {
        }
        recognizer.setLanguage(languageTag);
        recognizer.startRecognition();
    }

    private void setLayoutParam(Boolean isPlus) {

        try{
            CardView v = findViewById(R.id.cv_logo);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) v.getLayoutParams();
            // Each Plus tap adds 100 pixels to the card's height and each Minus tap removes 100.
            params.height+=100*(isPlus?1:-1);
            v.setLayoutParams(params);
            Handler mainHandler = new Handler(Looper.getMainLooper());
            // DelayedAction runs on the main thread 100 ms after the new size is set.
            Runnable myRunnable = new DelayedAction(3,PracticeDrawing.this);
            mainHandler.postDelayed(myRunnable, 100);
        }catch(Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public void refresh() {
        detail.showProgressBar(false);
    }

    public final void onClick(View view) {
        if (view.getId() == R.id.btnPlus) {
            setLayoutParam(true);
        } else if (view.getId() == R.id.btnMinus) {
            setLayoutParam(false);
        } else if (view.getId() == R.id.btnShowAns) {
            // Flips the answer between VISIBLE and GONE, so a second tap hides it again.
            answerView.setVisibility(answerView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (view.getId() == R.id.btnReset) {
            // Recognizer state is reset before the strokes are wiped, so the two stay in step.
            recognizer.reset();
            drawingView.clear();
        }
    }

    public void setData(String value) {
        recognizer.reset();
        // Only the first line of value is kept, e.g. "apple\nnote" keeps "apple", before passing
        // through stripBracketsAndPunctuation.
        currentAns = AppUtils.stripBracketsAndPunctuation(value.split("\n")[0]);
        answerView.setText(currentAns);
        System.out.println("currentAns " + currentAns);
    }

    public void setEnableClick(boolean enable) {
        // Only the Reset button's clickability is changed.
        findViewById(R.id.btnReset).setClickable(enable);
    }

    @Override
    public void onContentChanged() {
        if (currentAns != null) {
            String result = recognizer.textBuffer.toString();
            System.out.println("onStatusChanged " + recognizer.textBuffer.toString()+ "currentAns " + AppUtils.stripBracketsAndPunctuation(currentAns) + " result " + result + " isDone " + isDone);
            if (isDone) {
                // Cleared at once so later content changes report nothing until the next Check.
                isDone = false;
                // Both sides get the same treatment (stripping, removing slashes and spaces,
                // trimming) and are compared ignoring case, so "Ice cream" matches "icecream".
                String userAns = AppUtils.stripBracketsAndPunctuation(result).replace("/", "").replace(" ", "").trim();
                boolean isCorrect = userAns.equalsIgnoreCase(AppUtils.stripBracketsAndPunctuation(currentAns).replace("/", "").replace(" ", "").trim());
                // The listener receives the raw recognized text, only trimmed, not the normalized
                // form used for matching.
                String displayResult = result.trim();
                ((PracticeListener) listener).onResult(isCorrect, true, displayResult);
                // A fresh buffer and a cleared canvas make the next attempt start empty.
                recognizer.textBuffer = new StringBuilder();
                drawingView.clear();
            }
        }
    }
}
