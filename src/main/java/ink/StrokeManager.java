package ink;

import A0.V_2;

import G0.m_2;

import android.os.Handler;
import android.util.Log;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;

import digitalink.Ink;
import digitalink.InkModel;
import digitalink.InkModelManager;
import digitalink.InkRecognizer;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Ink, model and recognition state for one drawing surface. view is told after each state change,
 * and textBuffer collects recognized text appended by the timeout handler.
 */
public final class StrokeManager {
    public boolean active;
    public boolean autoRecognize = true;
    public ConstraintLayout canvasView = null;
    public Ink.Stroke.Builder inkBuilder = new Ink.Stroke.Builder();
    public final V_2 modelManager = new V_2(8);
    public m_2 recognitionTask = null;
    public Ink.Builder strokeCollector = new Ink.Builder();
    public final ArrayList strokes = new ArrayList<>();
    /**
     * Handler(Callback) binds to the constructing thread's Looper, so this class must be created
     * on a thread that has one.
     */
    public final Handler timeoutHandler = new Handler(new StrokeTimeoutCallback(this));
    public StringBuilder textBuffer = new StringBuilder();
    public ConstraintLayout view = null;

    public final void startRecognition() {
        this.refreshView();
        InkModel model = (InkModel) this.modelManager.h;
        Task task;
        // With no model the chain still runs on a completed task, so the step callbacks still
        // fire.
        if (model == null) {
            task = Tasks.forResult("Model not selected.");
        } else {
            InkModelManager remoteModelManager = (InkModelManager) this.modelManager.j;
            Task download = remoteModelManager.download(model);
            task = download.onSuccessTask(new ModelTaskCallback(0));
            task.addOnFailureListener(TaskExecutors.MAIN_THREAD, new ModelTaskCallback(1));
        }
        RecognitionStepCallback recognitionStepCallback = new RecognitionStepCallback(this, 1);
        Executor executor = TaskExecutors.MAIN_THREAD;
        task.addOnSuccessListener(executor, recognitionStepCallback);
        task.onSuccessTask(new RecognitionStepCallback(this, 2));
    }

    public final void reset() {
        Log.i("MLKD.StrokeManager", "reset");
        this.strokeCollector = new Ink.Builder();
        this.inkBuilder = new Ink.Stroke.Builder();
        this.active = false;
        this.strokes.clear();
        m_2 task = this.recognitionTask;
        // Only a task still running is cancelled; a finished task keeps its result.
        if (task != null && !((AtomicBoolean) task.l).get()) {
            ((AtomicBoolean) this.recognitionTask.k).set(true);
        }
        this.refreshView();
        this.textBuffer = new StringBuilder();
    }

    public final void setLanguage(String language) {
        // The old model and recognizer are dropped first, so an unparseable language leaves none
        // and scheduleRecognition returns early.
        this.modelManager.h = null;
        InkRecognizer recognizer = (InkRecognizer) this.modelManager.i;
        if (recognizer != null) {
            recognizer.close();
        }
        this.modelManager.i = null;
        InkModel identifier;
        try {
            identifier = InkModel.forLanguageTag(language);
        }
        catch (IllegalArgumentException exception) {
            Log.e("MLKD.ModelManager", "Failed to parse language '" + language + "'");
            identifier = null;
        }
        if (identifier != null) {
            InkModel model = identifier;
            this.modelManager.h = model;
            this.modelManager.i = new InkRecognizer(model);
            Log.i("MLKD.ModelManager", "Model set for language '" + language + "' ('" + identifier.languageTag + "').");
        }
        this.refreshView();
    }

    public final void refreshView() {
        ConstraintLayout constraintLayout = this.view;
        if (constraintLayout != null) {
            ((StrokeListener) constraintLayout).onContentChanged();
        }
    }

    public final void scheduleRecognition() {
        // Both early exits still refresh the view so it reflects the unchanged state.
        if (!this.active || this.strokeCollector.isEmpty()) {
            this.refreshView();
            Tasks.forResult(null);
            return;
        }
        if ((InkRecognizer) this.modelManager.i == null) {
            this.refreshView();
            Tasks.forResult(null);
            return;
        }
        InkModelManager remoteModelManager = (InkModelManager) this.modelManager.j;
        InkModel model = (InkModel) this.modelManager.h;
        // setLanguage sets model and recognizer together, so a recognizer here implies a model.
        Objects.requireNonNull(model, "RemoteModel cannot be null");
        // Check whether the model is downloaded before recognizing.
        remoteModelManager.isModelDownloaded(model).onSuccessTask(new RecognitionStepCallback(this, 0));
    }
}
