/*
 * Token subtype for words already normalized, with the same text and span fields.
 */
package app.core;

/** A token after number words and ordinals are folded to digits. */
public final class NormalizedToken extends Token {

    public NormalizedToken(String text, int start, int end) {
        super(text, start, end);
    }
}
