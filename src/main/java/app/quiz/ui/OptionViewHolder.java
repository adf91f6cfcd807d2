/*
 * Holds one word option's label, cached in the row view's tag by WordOptionAdapter.
 */
package app.quiz.ui;

import android.widget.TextView;

public final class OptionViewHolder {
    public TextView label;

    public OptionViewHolder() {
    }
}
