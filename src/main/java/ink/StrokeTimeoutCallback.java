/*
 * Handles the delayed message 1 that RecognitionStepCallback posts one second after recognition
 * starts. If the current task has finished and stored a candidate, its text is appended to the
 * manager's textBuffer and the view is told its content changed. Returning true marks the message
 * as consumed, and other message kinds return false for default handling.
 */
package ink;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.io.PrintStream;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public final class StrokeTimeoutCallback
implements Handler.Callback {
    public final StrokeManager owner;

    public StrokeTimeoutCallback(StrokeManager strokeManager) {
        this.owner = strokeManager;
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Message 1 is the delayed timeout posted when a recognition task starts.
        if (message.what == 1) {
            Log.i("MLKD.StrokeManager", "Handling timeout trigger.");
            StrokeManager manager = this.owner;
            // If the task is still running or was cancelled by reset, nothing is appended. A
            // result that arrives after the timeout is stored on the task but never appended here.
            if (((AtomicBoolean) manager.recognitionTask.l).get() && manager.recognitionTask.j != null) {
                PrintStream out = System.out;
                CandidateText candidate = (CandidateText) manager.recognitionTask.j;
                out.println("content" + candidate.text);
                StringBuilder stringBuilder = manager.textBuffer;
                CandidateText latest = (CandidateText) manager.recognitionTask.j;
                Objects.requireNonNull(latest);
                stringBuilder.append(latest.text);
                ConstraintLayout view = this.owner.view;
                if (view != null) {
                    ((StrokeListener) view).onContentChanged();
                }
            }
            return true;
        }
        return false;
    }
}
