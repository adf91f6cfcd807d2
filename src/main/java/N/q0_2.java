/*
 * Insets wrapper that delegates all reads to a replaceable n0_2 implementation.
 */
package N;

/** Window insets, read through a. */
public class q0_2 {
    public n0_2 a;

    public q0_2(n0_2 impl) {
        this.a = impl;
    }
}
