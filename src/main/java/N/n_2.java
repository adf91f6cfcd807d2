/*
 * Callback that receives a view and its insets and returns the insets to propagate.
 */
package N;

import android.view.View;

/** Told the window insets of a view; returns the insets to pass on. */
public interface n_2 {
    q0_2 l(View view, q0_2 insets);
}
