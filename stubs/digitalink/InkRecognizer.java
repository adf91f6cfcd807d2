// Stand-in: ML Kit digital-ink recognition is not served and its native recognizer cannot run here (README).
package digitalink;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.digitalink.RecognitionResult;
import com.google.mlkit.vision.digitalink.common.RecognitionCandidate;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Recognizes an ink as the texts that the test or run drawing it has set with setCandidates, best
 * first, like Robolectric's speech recognizer answers what a test gives it. With nothing set, or
 * for an ink without strokes, there is no candidate. The task is complete, so its continuations
 * run on the main thread.
 */
public final class InkRecognizer {
    private static List<String> candidates = Collections.emptyList();
    public final InkModel model;
    private boolean closed;

    public InkRecognizer(InkModel model) {
        this.model = model;
    }

    public static void setCandidates(String... texts) {
        candidates = new ArrayList<>(Arrays.asList(texts));
    }

    /**
     * ML Kit's recognize runs the model on the ink; here the ink's points are never read, only
     * whether it has strokes.
     */
    public Task<RecognitionResult> recognize(Ink ink) {
        if (closed) {
            return Tasks.forException(new IllegalStateException("Recognizer has been closed"));
        }
        List<RecognitionCandidate> answer = new ArrayList<>();
        if (!ink.strokes.isEmpty()) {
            for (String text : candidates) {
                answer.add(new RecognitionCandidate(text));
            }
        }
        return Tasks.forResult(new RecognitionResult(answer));
    }

    public void close() {
        closed = true;
    }
}
