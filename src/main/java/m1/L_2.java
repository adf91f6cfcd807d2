/*
 * The constructor only forwards the binder and descriptor to its superclass.
 */
package m1;

import android.os.IBinder;

/** The client side of N_2 over a Binder. */
public class L_2 extends H1.a_2 implements N_2 {
    public L_2(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
