/*
 * Fixes a TextView's width at the value measured on its first global layout pass, then unregisters
 * itself so the text stays one line at that width.
 */
package app.practice;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Pins a word TextView's width once (kind 0, the only kind built).
 */
public final class LayoutCallback implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public LayoutCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        switch (kind) {
            case 0:
                TextView textView = (TextView) target;
                int width = textView.getWidth();
                // -2 and -1 are WRAP_CONTENT and MATCH_PARENT; the next line overwrites the wrap
                // width with the measured width, leaving only the height matching the parent.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -1);
                params.width = width;
                // 17 is Gravity.CENTER; the 7-pixel right margin spaces adjacent views.
                params.gravity = 17;
                params.rightMargin = 7;
                textView.setLayoutParams(params);
                textView.setMaxLines(1);
                // Removing the listener inside its own callback makes the pin happen once instead
                // of on each later layout pass.
                textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            default:
                return;
        }
    }
}
