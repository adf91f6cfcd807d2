package app.errors;

import util.ArgumentChecks;

public final class EmptyMessageException extends Exception {

    public EmptyMessageException(String message) {
        // Checked before super runs, so no instance is ever created with an empty message.
        super(ArgumentChecks.requireNotEmpty(message, "Provided message must not be empty."));
    }

    public EmptyMessageException(String message, Throwable cause) {
        super(ArgumentChecks.requireNotEmpty(message, "Provided message must not be empty."), cause);
    }

}
