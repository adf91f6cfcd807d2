/*
 * One-method mapping contract over untyped Objects; callers cast both the input and the output.
 */
package functions;

/** Maps one value to another. */
public interface Transform {

    Object invoke(Object value);
}
