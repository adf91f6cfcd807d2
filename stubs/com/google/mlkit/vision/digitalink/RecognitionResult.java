// Stand-in: ML Kit digital-ink recognition is not served; the result of the stand-in recognizer (README).
package com.google.mlkit.vision.digitalink;

import com.google.mlkit.vision.digitalink.common.RecognitionCandidate;

import java.util.List;

/** The result of recognizing an ink: its candidates, best first. */
public final class RecognitionResult {
    private final List<RecognitionCandidate> candidates;

    public RecognitionResult(List<RecognitionCandidate> candidates) {
        this.candidates = candidates;
    }

    public List<RecognitionCandidate> getCandidates() {
        return candidates;
    }
}
