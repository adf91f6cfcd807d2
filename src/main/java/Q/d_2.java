/*
 * Remembers the last system bar insets, both visible and stable, plus the callbacks to notify.
 */
package Q;

import androidx.core.graphics.Insets;

import java.util.ArrayList;

/** The system bar insets last seen (c_2 shown, d ignoring visibility) and the callbacks b (Q.a_2) told of changes. */
public class d_2 {
    public final ArrayList b = new ArrayList();
    public Insets c_2;
    public Insets d;
}
