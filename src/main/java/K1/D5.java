/*
 * Updates a text field icon button's tint and accessibility description together.
 */
package K1;

import android.content.res.ColorStateList;

import com.google.android.material.internal.CheckableImageButton;

/** Refreshes an icon button of a text field. */
public final class D5 {
    public static void e(CheckableImageButton button, Object tint, CharSequence description) {
        // Only a ColorStateList tint is applied; null or any other value leaves the current tint,
        // while the description is always set.
        if (tint instanceof ColorStateList) {
            button.setImageTintList((ColorStateList) tint);
        }
        button.setContentDescription(description);
    }
}
