/*
 * Makes one Binder call. D() gives a request parcel headed by the interface token, the caller
 * writes the arguments, then E() transacts and returns the reply, which the caller must recycle.
 */
package H1;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Client side of a Binder interface: D() starts a request, E() sends it and returns the reply. */
public class a_2 {
    public final IBinder remote;
    public final String descriptor;

    public a_2(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    public IBinder asBinder() {
        return remote;
    }

    public Parcel D() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public Parcel E(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            // readException rethrows an exception the remote side wrote into the reply, so a reply
            // that is returned holds a normal result.
            reply.readException();
        } catch (RemoteException | RuntimeException exception) {
            reply.recycle();
            throw exception;
        } finally {
            // data is recycled whether the call succeeds or fails, so the caller must not touch it
            // after E.
            data.recycle();
        }
        return reply;
    }
}
