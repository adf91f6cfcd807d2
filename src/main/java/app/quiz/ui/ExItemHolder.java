/*
 * Caches an exercise row's title and number views for recycled rows.
 */
package app.quiz.ui;

import android.widget.TextView;

public final class ExItemHolder {
    public TextView title;
    public TextView number;
}
