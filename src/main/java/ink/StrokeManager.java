package ink;

import A0.V_2;

import C.i_2;

import G0.m_2;

import K1.l4;

import P1.o_2;

import android.os.Handler;
import android.util.Log;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.mlkit.vision.digitalink.recognition.internal.DigitalInkRecognizerImpl;
import com.google.mlkit.vision.digitalink.recognition.internal.DigitalInkRecognizerJni;

import java.util.ArrayList;
import java.util.HashMap;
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
    public A.b_2 inkBuilder = new A.b_2(10);
    public final V_2 modelManager = new V_2(8);
    public m_2 recognitionTask = null;
    public H2.e_2 strokeCollector = new H2.e_2();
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
        H2.b_2 model = (H2.b_2) this.modelManager.h;
        o_2 task;
        // With no model the chain still runs on a completed task, so the step callbacks still
        // fire.
        if (model == null) {
            task = l4.b("Model not selected.");
        } else {
            C2.e_2 remoteModelManager = (C2.e_2) this.modelManager.j;
            C2.b_2 conditions = new C2.b_2(false);
            HashMap providers = remoteModelManager.a;
            o_2 download;
            if (providers.containsKey(H2.b_2.class)) {
                y2.a_2 provider = (y2.a_2) providers.get(H2.b_2.class);
                z1.o_2.d(provider);
                download = ((E2.c) provider.get()).a(model, conditions);
            } else {
                // A missing model manager yields a failed task instead of throwing here.
                z2.a_2 exception = new z2.a_2(i_2.r("Feature model '", H2.b_2.class.getSimpleName(),
                        "' doesn't have a corresponding modelmanager registered."));
                download = new o_2();
                download.i(exception);
            }
            task = download.g(new ModelTaskCallback(0));
            task.a(P1.i_2.a, new ModelTaskCallback(1));
        }
        RecognitionStepCallback recognitionStepCallback = new RecognitionStepCallback(this, 1);
        Executor executor = P1.i_2.a;
        task.b(executor, recognitionStepCallback);
        task.g(new RecognitionStepCallback(this, 2));
    }

    public final void reset() {
        Log.i("MLKD.StrokeManager", "reset");
        this.strokeCollector = new H2.e_2();
        this.inkBuilder = new A.b_2(10);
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
        H2.d_2 recognizer = (DigitalInkRecognizerImpl) this.modelManager.i;
        if (recognizer != null) {
            recognizer.close();
        }
        this.modelManager.i = null;
        H2.c identifier;
        try {
            if (false) {
                throw (z2.a_2) null;
            }
            identifier = H2.c.b(language);
        }
        catch (z2.a_2 exception) {
            Log.e("MLKD.ModelManager", "Failed to parse language '" + language + "'");
            identifier = null;
        }
        if (identifier != null) {
            H2.b_2 model = new H2.b_2(identifier);
            this.modelManager.h = model;
            H2.a_2 options = new H2.a_2(model);
            J2.e_2 registration = (J2.e_2) D2.g_2.c().a(J2.e_2.class);
            this.modelManager.i = new DigitalInkRecognizerImpl((DigitalInkRecognizerJni) registration.a.b(model), options, (Executor) registration.b.a.get());
            Log.i("MLKD.ModelManager", "Model set for language '" + language + "' ('" + identifier.a + "').");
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
        if (!this.active || this.strokeCollector.g) {
            this.refreshView();
            l4.b(null);
            return;
        }
        if ((DigitalInkRecognizerImpl) this.modelManager.i == null) {
            this.refreshView();
            l4.b(null);
            return;
        }
        C2.e_2 remoteModelManager = (C2.e_2) this.modelManager.j;
        H2.b_2 model = (H2.b_2) this.modelManager.h;
        // setLanguage sets model and recognizer together, so a recognizer here implies a model.
        z1.o_2.e(model, "RemoteModel cannot be null");
        y2.a_2 provider = (y2.a_2) remoteModelManager.a.get(H2.b_2.class);
        z1.o_2.d(provider);
        // Check whether the model is downloaded before recognizing.
        ((E2.c) provider.get()).c(model).g(new RecognitionStepCallback(this, 0));
    }
}
