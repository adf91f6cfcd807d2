/*
 * Backing implementation that q0_2 reads insets from, per type mask.
 */
package N;

import androidx.core.graphics.Insets;

/** The insets of each type mask: f() as shown, g() ignoring visibility. */
public abstract class n0_2 {
    public abstract Insets f(int typeMask);

    public abstract Insets g(int typeMask);
}
