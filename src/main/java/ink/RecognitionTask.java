package ink;

import digitalink.Ink;
import digitalink.InkRecognizer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One recognition of an ink: result holds the first candidate once done is set; cancelled is set
 * by StrokeManager.reset while the task still runs.
 */
public final class RecognitionTask {
    public final InkRecognizer recognizer;
    public final Ink ink;
    public CandidateText result;
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    public final AtomicBoolean done = new AtomicBoolean(false);

    public RecognitionTask(InkRecognizer recognizer, Ink ink) {
        this.recognizer = recognizer;
        this.ink = ink;
    }
}
