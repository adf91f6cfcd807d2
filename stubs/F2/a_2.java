// Stand-in: ML Kit digital-ink recognition is not served; the result of the stand-in recognizer (README).
package F2;

import java.util.List;

/** The result of recognizing an ink: a, its candidates, best first (RecognitionCandidate). */
public final class a_2 {
    public final List a;

    public a_2(List candidates) {
        this.a = candidates;
    }
}
