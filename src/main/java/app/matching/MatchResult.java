/*
 * Immutable grading result that pairs the expected tokens and the matched indices with the overall
 * correct flag.
 */
package app.matching;

import java.util.List;
import java.util.Set;

/** The outcome of grading an answer: the expected tokens, those matched exactly, and the verdict. */
public final class MatchResult {

    public final List tokens;

    public final Set highlightedIndices;

    public final boolean correct;

    public MatchResult(List tokens, Set highlightedIndices, boolean correct) {
        this.tokens = tokens;
        this.highlightedIndices = highlightedIndices;
        this.correct = correct;
    }
}
