/*
 * Thin wrapper that passes the flag to WindowCompat, where false lets content extend under the
 * system bars.
 */
package app.numbers;

import android.view.Window;

import androidx.core.view.WindowCompat;

/**
 * Lets the window draw behind the system bars (fits = false).
 */
public final class EdgeToEdgeUtils {

    public static void setDecorFitsSystemWindows(Window window, boolean fits) {
        WindowCompat.setDecorFitsSystemWindows(window, fits);
    }
}
