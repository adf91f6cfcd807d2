/*
 * Caches the item_phrase row views for PhraseAdapter in mode 0; same fields as PhraseDetailHolder.
 */
package app.quiz.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class PhraseHolder {
    public RelativeLayout root;
    public TextView titleText;
    public TextView nativeText;
    public TextView pinyinText;
    public ImageView favoriteIcon;
    public ImageView audioIcon;
}
