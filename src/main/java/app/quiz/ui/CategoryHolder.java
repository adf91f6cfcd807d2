/*
 * Caches a category cell's title and icon views so that recycled cells skip findViewById.
 */
package app.quiz.ui;

import android.widget.ImageView;
import android.widget.TextView;

public final class CategoryHolder {
    public TextView titleText;
    public ImageView imageView;
}
