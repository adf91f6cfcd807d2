/*
 * Feeds a clip and its source into the inherited builder's h and i, so build() can use them.
 */
package A;

import android.content.ClipData;

/** Content committed by an input method, h (P.g_2), or a builder of such content for a view. */
public class b_2 extends N.d_2 {
    public Object h;

    public b_2(ClipData clip, int source) {
        super.h = clip;
        this.i = source;
    }
}
