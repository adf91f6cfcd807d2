package m1;

import android.os.IInterface;

/** A remote service that answers one String. */
public interface N_2 extends IInterface {
}
