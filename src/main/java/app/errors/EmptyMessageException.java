package app.errors;

import com.google.android.gms.common.internal.Preconditions;

public final class EmptyMessageException extends Exception {

    public EmptyMessageException(String message) {
        // Checked before super runs, so no instance is ever created with an empty message.
        super(Preconditions.checkNotEmpty(message, "Provided message must not be empty."));
    }

    public EmptyMessageException(String message, Throwable cause) {
        super(Preconditions.checkNotEmpty(message, "Provided message must not be empty."), cause);
    }

}
