/*
 * Per-emoji metadata whose int field c stores state flags.
 */
package androidx.emoji2.text;

/** The metadata of one emoji span; c holds its state flags. */
public class u_2 {
    public int c;
}
