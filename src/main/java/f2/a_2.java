/*
 * One-method callback with no arguments; implementers do their work in b().
 */
package f2;

/** Told to refresh its icon. */
public interface a_2 {
    void b();
}
