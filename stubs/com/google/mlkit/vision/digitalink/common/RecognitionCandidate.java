// Stand-in: ML Kit digital-ink recognition is not served; one candidate text of the stand-in recognizer (README).
package com.google.mlkit.vision.digitalink.common;

/** One recognized text. */
public final class RecognitionCandidate {
    /**
     * Text only; ML Kit's candidate also has getScore.
     */
    private final String text;

    public RecognitionCandidate(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
