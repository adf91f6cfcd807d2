// Stand-in: ML Kit digital-ink recognition is not served; one candidate text of the stand-in recognizer (README).
package com.google.mlkit.vision.digitalink.common;

/** One recognized text, a. */
public final class RecognitionCandidate {
    public final String a;

    public RecognitionCandidate(String text) {
        this.a = text;
    }
}
