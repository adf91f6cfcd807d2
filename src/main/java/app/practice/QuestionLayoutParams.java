/*
 * Margin layout params with two extra fields, newLine and weight, which stay false and 0 unless
 * set; the no-argument form also sizes the child to wrap its content.
 */
package app.practice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class QuestionLayoutParams extends ViewGroup.MarginLayoutParams {
    public boolean newLine;
    public int weight;

    public QuestionLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public QuestionLayoutParams() {
        super(WRAP_CONTENT, WRAP_CONTENT);
        newLine = false;
        weight = 0;
    }

    public QuestionLayoutParams(ViewGroup.LayoutParams p) {
        super(p);
    }
}
