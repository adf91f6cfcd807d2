package N;

import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

/** Hands content to a view; returns what the view did not take, or null. */
public final class L_2 {
    public static Object j(View view, Object content) {
        return ViewCompat.performReceiveContent(view, (ContentInfoCompat) content);
    }
}
