/*
 * Unchecked supplier failure that carries an int kind alongside its message.
 */
package L1;

/** The failure of a supplier, with the kind of failure. */
public final class F_2 extends RuntimeException {
    public final int kind;

    public F_2(String message, int kind) {
        super(message);
        this.kind = kind;
    }
}
