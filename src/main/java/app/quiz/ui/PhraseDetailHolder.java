/*
 * Caches the item_phrase row views for PhraseAdapter in mode 1, read back from the row's tag on
 * reuse.
 */
package app.quiz.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class PhraseDetailHolder {
    public RelativeLayout root;
    public TextView titleText;
    public TextView nativeText;
    public TextView pinyinText;
    public ImageView favoriteIcon;
    public ImageView audioIcon;
}
