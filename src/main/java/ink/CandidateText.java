/*
 * Holds one piece of recognized text with a mode number that decides how it prints.
 * ResultRouter.then builds one with mode 0 from the top ink candidate, and the remote constructor
 * builds one with mode 5 from a string fetched over a binder call. As an emoji metadata callback
 * it marks the span whose text matches this text, and zza turns the text into an F_2 exception.
 */
package ink;

import L1.F_2;
import L1.h0_2;

import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.emoji2.text.n_2;
import androidx.emoji2.text.u_2;

import m1.L_2;
import m1.N_2;

public final class CandidateText implements h0_2, n_2 {
    public final String text;
    public final int mode;

    public CandidateText(String text, int mode) {
        this.mode = mode;
        this.text = text;
    }

    /**
     * Mode is fixed at 5, and the text is the string read from the reply parcel, or null when the
     * remote call throws RemoteException, in which case the error is logged.
     */
    public CandidateText(N_2 remote) {
        this.mode = 5;
        String result;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            H1.a_2 proxy = (L_2) remote;
            Parcel parcel = proxy.E(proxy.D(), 1);
            result = parcel.readString();
            // The reply parcel is recycled only after its string has been read.
            parcel.recycle();
        }
        catch (RemoteException remoteException) {
            p1.g_2.e("", remoteException);
            result = null;
        }
        this.text = result;
    }

    @Override
    public final boolean a(CharSequence charSequence, int start, int end, u_2 metadata) {
        if (TextUtils.equals(charSequence.subSequence(start, end), this.text)) {
            // Keeps the low two bits of metadata.c and sets bit 2, for example c = 11 (binary
            // 1011) becomes 7 (binary 0111).
            metadata.c = metadata.c & 3 | 4;
            // Returns false once the span equals the text and true for any other span.
            return false;
        }
        return true;
    }

    @Override
    public Object getResult() {
        return this;
    }

    @Override
    public final String toString() {
        // Mode 5 prints the bare text, mode 6 prints it in angle brackets, for example "<cat>",
        // and any other mode, 0 included, falls back to Object.toString.
        int mode = this.mode;
        if (mode != 0) {
            if (mode == 5) return this.text;
            if (mode != 6) return super.toString();
        } else return super.toString();
        return "<" + this.text + ">";
    }

    @Override
    public Object zza() {
        switch (this.mode) {
            default:
                throw new F_2(this.text, 2);
            case 1:
                throw new F_2(this.text, 2);
            case 0:
        }
        throw new F_2(this.text, 2);
    }
}
