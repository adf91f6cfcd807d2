/*
 * Abstract one-method callback; subclasses handle the j_2 passed to c.
 */
package j1;

/** Receives an error. */
public abstract class b_2 {

    public abstract void c(j_2 error);
}
