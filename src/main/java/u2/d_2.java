/*
 * Contract with untyped message and encoder arguments; implementers cast both.
 */
package u2;

/** Encodes one log message into the encoder's output. */
public interface d_2 {

    void a(Object message, Object encoder);
}
