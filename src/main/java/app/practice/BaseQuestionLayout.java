package app.practice;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.lesson.AnswerFeedbackActivity;

//Store common field for all question
public abstract class BaseQuestionLayout extends ConstraintLayout {
    /**
     * This is the activity passed in. Subclasses cast it to PracticeListener before they call it.
     */
    public final AnswerFeedbackActivity listener;
    public String userAnswer;
    public String targetText;

    public BaseQuestionLayout(AnswerFeedbackActivity context) {
        super(context);

        this.listener = context;
    }

    //call this method to inflate layout
    public final void inflateLayout(int layoutID) {
        // The layout is inflated directly into this view, so its children can be found with
        // findViewById.
        View.inflate(getContext(), layoutID, this);
    }
}
