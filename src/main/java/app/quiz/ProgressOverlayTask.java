/*
 * Runnable that drives the full-screen loading overlay through an action code. Action 0 builds and
 * adds the overlay, action 1 removes it, and any other value shows the results unless the activity
 * is finishing. Adding and removing both go through activity.loadingOverlay, which holds the
 * single current overlay or null.
 */
package app.quiz;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.english.R;
import com.example.english.newquiz.SpecQuizActivity;

public final class ProgressOverlayTask implements Runnable {

    public final int action;
    public final SpecQuizActivity activity;

    public ProgressOverlayTask(SpecQuizActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int action = this.action;
        SpecQuizActivity activity = this.activity;

        // Examples: action 0 falls through to the overlay-building block at the bottom, action 1
        // removes the overlay, and action 2 shows results.
        if (action != 0) {
            if (action != 1) {
                if (activity.isFinishing()) {
                    return;
                }
                activity.showResults();
                return;
            }

            FrameLayout overlay = activity.loadingOverlay;
            if (overlay != null) {
                ViewGroup rootContainer = activity.rootContainer;
                if (rootContainer != null) {
                    rootContainer.removeView(overlay);
                }
            }
            // The field is cleared even when rootContainer is null, so a later action 0 can build
            // a fresh overlay.
            activity.loadingOverlay = null;
            return;
        }

        if (!activity.isFinishing()) {
            if (activity.rootContainer != null) {
                // A non-null loadingOverlay means one is already shown; this check keeps repeated
                // action-0 runs from stacking overlays.
                if (activity.loadingOverlay == null) {
                    FrameLayout overlay = new FrameLayout(activity);
                    // Making the overlay clickable lets it consume taps, so views underneath
                    // cannot be pressed while it is up.
                    overlay.setClickable(true);

                    // ARGB values: in dark theme the overlay is black at alpha 0xCC (about 80%),
                    // otherwise white at alpha 0xB3 (about 70%).
                    int bgColor = activity.isDarkTheme() ? 0xCC000000 : 0xB3FFFFFF;
                    overlay.setBackgroundColor(bgColor);

                    LinearLayout containerLayout = new LinearLayout(activity);
                    containerLayout.setOrientation(LinearLayout.VERTICAL);
                    // 17 is Gravity.CENTER (horizontal 1 | vertical 16).
                    containerLayout.setGravity(17);

                    ProgressBar progressBar = new ProgressBar(activity);
                    LinearLayout.LayoutParams progParams = new LinearLayout.LayoutParams(activity.dpToPx(48), activity.dpToPx(48));
                    containerLayout.addView(progressBar, progParams);

                    String rawText = activity.getString(R.string.quiz_please_wait);
                    // Newlines in the string resource are replaced with spaces so the message
                    // reads as one line.
                    String formattedText = rawText.replace("\n", " ");
                    TextView textView = activity.createTextView(15, formattedText);
                    LinearLayout.LayoutParams textParams = SpecQuizActivity.wrapContentParams();
                    textParams.topMargin = activity.dpToPx(12);
                    containerLayout.addView(textView, textParams);

                    // -2 is WRAP_CONTENT, so the spinner and text block sits centred at its
                    // natural size.
                    overlay.addView(containerLayout, new FrameLayout.LayoutParams(-2, -2, 17));

                    ViewGroup parent = activity.rootContainer;
                    // -1 is MATCH_PARENT, so the overlay covers the whole root container.
                    parent.addView(overlay, new FrameLayout.LayoutParams(-1, -1));

                    activity.loadingOverlay = overlay;
                }
            }
        }
    }
}
