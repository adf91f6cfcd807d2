package app.errors;

import util.ArgumentChecks;

public final class EmptyMessageException extends Exception {

    public EmptyMessageException(String message) {
        // Checked before super, so no instance is ever created with an empty message.
        ArgumentChecks.requireNotEmpty(message, "Provided message must not be empty.");
        super(message);
    }

    public EmptyMessageException(String message, Throwable cause) {
        ArgumentChecks.requireNotEmpty(message, "Provided message must not be empty.");
        super(message, cause);
    }

}
