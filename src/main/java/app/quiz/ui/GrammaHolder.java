/*
 * Caches a grammar row's phrase, optional description and star views.
 */
package app.quiz.ui;

import android.widget.ImageView;
import android.widget.TextView;

public final class GrammaHolder {
    public TextView phraseText;
    public TextView descriptionText;
    public ImageView favoriteIcon;
}
