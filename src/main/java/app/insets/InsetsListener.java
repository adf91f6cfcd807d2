/*
 * Pads the view by the system bar insets on the left, right and bottom, the same way for both
 * kinds.
 */
package app.insets;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Keeps an edge-to-edge screen's content clear of the system bars: kind 3 the container of a
 * BaseAdActivity, kind 4 the settings screen. The top is left to the toolbar, which is already
 * padded by the status bar height.
 */
public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final int kind;

    public InsetsListener(int kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Top padding is set to 0, replacing any earlier top padding; the insets are returned
        // unconsumed, so child views still receive them.
        view.setPadding(bars.left, 0, bars.right, bars.bottom);
        return insets;
    }
}
