/*
 * Immutable pair of an integer code and a long timestamp.
 */
package app.core;

public final class TimedCode {
    public final long timestamp;
    public final int code;

    public TimedCode(int code, long timestamp) {
        this.timestamp = timestamp;
        this.code = code;
    }
}
