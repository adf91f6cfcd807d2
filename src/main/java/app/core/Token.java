/*
 * Immutable word with its text and its start and end positions in the source.
 */
package app.core;

/** One word of an answer with its place in the source text. */
public class Token {

    public final String text;

    public final int start;

    public final int end;

    public Token(String text, int start, int end) {
        this.text = text;
        this.start = start;
        this.end = end;
    }
}
