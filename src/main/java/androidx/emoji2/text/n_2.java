/*
 * Span visitor callback whose getResult returns what the visits built.
 */
package androidx.emoji2.text;

/** Visits each emoji span found in a text; returning false stops the visit. */
public interface n_2 {
    boolean a(CharSequence text, int start, int end, u_2 metadata);

    Object getResult();
}
