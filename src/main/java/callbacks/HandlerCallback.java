/*
 * Stores a kind and an owner but handles no message: handleMessage always returns false, so the
 * Handler passes every message on to its own handleMessage.
 */
package callbacks;

import android.os.Handler;
import android.os.Message;

/** Handles the messages of a main-thread handler for its owner; unhandled messages go on. */
public final class HandlerCallback implements Handler.Callback {

    public final int kind;

    public final Object owner;

    public HandlerCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }
}
