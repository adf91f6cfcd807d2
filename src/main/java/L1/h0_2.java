/*
 * Supplies a value through zza, which may throw when it fails.
 */
package L1;

/** A value supplier whose get may fail. */
public interface h0_2 {
    Object zza();
}
