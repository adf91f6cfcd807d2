/*
 * Runs the asynchronous steps of handwriting recognition for a StrokeManager, and step chooses
 * what each instance does. Step 0 continues the model-downloaded check and starts recognition.
 * Step 1 listens for the model download and then queries downloaded models, chaining a step 3
 * listener. Step 2 as a continuation refreshes the manager's view, and step 3 as a listener
 * refreshes canvasView. All state lives on the shared manager.
 */
package ink;

import G0.m_2;

import android.os.Handler;
import android.util.Log;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;

import digitalink.Ink;
import digitalink.InkModelManager;
import digitalink.InkRecognizer;

public final class RecognitionStepCallback implements SuccessContinuation, OnSuccessListener {
    public final int step;
    public final StrokeManager manager;

    public RecognitionStepCallback(StrokeManager strokeManager, int step) {
        this.step = step;
        this.manager = strokeManager;
    }

    @Override
    public void onSuccess(Object object) {
        switch (this.step) {
            default: {
                ConstraintLayout canvasView = this.manager.canvasView;
                // With no canvas attached there is nothing to redraw.
                if (canvasView == null) return;
                ((Refreshable) canvasView).refresh();
                return;
            }
            case 1:
        }
        StrokeManager strokeManager = this.manager;
        Task task = ((InkModelManager) strokeManager.modelManager.j).getDownloadedModels().onSuccessTask(new ModelTaskCallback(2));
        RecognitionStepCallback next = new RecognitionStepCallback(strokeManager, 3);
        // The listener runs on the main thread, so refreshing the canvas view from it touches the
        // UI on the right thread.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, next);
    }

    @Override
    public Task then(Object object) {
        if (this.step != 0) {
            this.manager.refreshView();
            return Tasks.forResult(null);
        }
        // Any step other than 0 only refreshes the view. Step 0 receives the Boolean from
        // isModelDownloaded, and false also just refreshes.
        boolean downloaded = (Boolean) object;
        StrokeManager strokeManager = this.manager;
        if (!downloaded) {
            strokeManager.refreshView();
            return Tasks.forResult(null);
        }
        // Clearing active makes later scheduleRecognition calls return early until something sets
        // it true again.
        strokeManager.active = false;
        InkRecognizer recognizer = (InkRecognizer) strokeManager.modelManager.i;
        Ink recognitionInput = strokeManager.strokeCollector.build();
        // Replaces any earlier task. reset and the timeout handler both read this field.
        strokeManager.recognitionTask = new m_2(recognizer, recognitionInput);
        Handler timeoutHandler = strokeManager.timeoutHandler;
        // Message 1 fires after 1000 ms. StrokeTimeoutCallback then appends the candidate only if
        // this task has finished by that time.
        timeoutHandler.sendMessageDelayed(timeoutHandler.obtainMessage(1), 1000L);
        m_2 recognitionTask = strokeManager.recognitionTask;
        Log.i("MLKD.RecognitionTask", "RecoTask.run");
        InkRecognizer taskRecognizer = (InkRecognizer) recognitionTask.h;
        Ink taskInput = (Ink) recognitionTask.i;
        Task result = taskRecognizer.recognize(taskInput);
        // The result goes to ResultRouter.then, which stores the first candidate on recognitionTask.
        return result.onSuccessTask(new ResultRouter(0, recognitionTask));
    }
}
