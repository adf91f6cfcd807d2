package ink;

import D2.k_2;
import D2.q_2;
import D2.r_2;

import G0.m_2;

import K1.l4;

import P1.i_2;

import android.os.Handler;
import android.util.Log;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.internal.mlkit_vision_digital_ink.L1_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.i2_2;
import com.google.mlkit.vision.digitalink.recognition.internal.DigitalInkRecognizerImpl;
import com.google.mlkit.vision.digitalink.recognition.internal.DigitalInkRecognizerJni;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import z1.o_2;

/**
 * One stage of the recognition pipeline, chosen by step. Step 0 follows the downloaded check in
 * scheduleRecognition, steps 1 and 2 follow startRecognition, and step 3 follows step 1.
 */
public final class RecognitionStepCallback implements P1.g_2, P1.e_2 {
    public final int step;
    public final StrokeManager manager;

    public RecognitionStepCallback(StrokeManager strokeManager, int step) {
        this.step = step;
        this.manager = strokeManager;
    }

    @Override
    public void f(Object object) {
        // Only step 1 continues the chain; every other step just refreshes canvasView, if one is
        // set.
        switch (this.step) {
            default: {
                ConstraintLayout canvasView = this.manager.canvasView;
                if (canvasView == null) return;
                ((Refreshable) canvasView).refresh();
                return;
            }
            case 1:
        }
        StrokeManager strokeManager = this.manager;
        y2.a_2 provider = (y2.a_2) ((C2.e_2) strokeManager.modelManager.j).a.get(H2.b_2.class);
        o_2.d(provider);
        P1.o_2 task = ((E2.c) provider.get()).b().g(new ModelTaskCallback(2));
        RecognitionStepCallback next = new RecognitionStepCallback(strokeManager, 3);
        // Success of this second query lands in step 3.
        task.b(i_2.a, next);
    }

    @Override
    public P1.o_2 h(Object object) {
        // Only step 0 recognizes; the other steps refresh the view and complete with null.
        if (this.step != 0) {
            this.manager.refreshView();
            return l4.b(null);
        }
        boolean downloaded = (Boolean) object;
        StrokeManager strokeManager = this.manager;
        // Without a downloaded model nothing is recognized.
        if (!downloaded) {
            strokeManager.refreshView();
            return l4.b(null);
        }
        // Cleared first so further scheduleRecognition calls return early until active is set
        // again.
        strokeManager.active = false;
        DigitalInkRecognizerImpl recognizer = (DigitalInkRecognizerImpl) strokeManager.modelManager.i;
        i2_2 inkData = ((L1_2) strokeManager.strokeCollector.h).e();
        H2.f recognitionInput = new H2.f(inkData);
        strokeManager.recognitionTask = new m_2(recognizer, recognitionInput);
        Handler timeoutHandler = strokeManager.timeoutHandler;
        // Message 1 fires after 1000 ms; StrokeTimeoutCallback takes the result only if the task
        // finished by then.
        timeoutHandler.sendMessageDelayed(timeoutHandler.obtainMessage(1), 1000L);
        m_2 recognitionTask = strokeManager.recognitionTask;
        Log.i("MLKD.RecognitionTask", "RecoTask.run");
        H2.d_2 taskRecognizer = (H2.d_2) recognitionTask.h;
        H2.f taskInput = (H2.f) recognitionTask.i;
        DigitalInkRecognizerImpl impl = (DigitalInkRecognizerImpl) taskRecognizer;
        DigitalInkRecognizerJni jni = (DigitalInkRecognizerJni) impl.g.get();
        // Stops with "Recognizer has been closed" when the recognizer no longer holds a JNI
        // instance.
        o_2.f("Recognizer has been closed", jni != null);
        J2.d_2 recognitionCall = new J2.d_2(impl, jni, taskInput);
        Executor executor = impl.i;
        A.b_2 cancellationSource = (A.b_2) impl.j.h;
        o_2.g(((AtomicInteger) jni.b).get() > 0);
        P1.o_2 result;
        if (((P1.o_2) cancellationSource.h).e()) {
            // Already cancelled: hand back a cancelled task.
            result = new P1.o_2();
            result.k();
        } else {
            A.b_2 linkedSource = new A.b_2(26);
            A.b_2 linkedToken = (A.b_2) linkedSource.h;
            P1.h_2 completionSource = new P1.h_2(linkedToken);
            q_2 onCancel = new q_2(executor, cancellationSource, linkedSource, completionSource);
            ((k_2) jni.a).a(new r_2(jni, cancellationSource, linkedSource, recognitionCall, completionSource, 0), onCancel);
            result = completionSource.a;
        }
        // The result goes to ResultRouter.h, which stores the first candidate on recognitionTask.
        return result.g(new ResultRouter(0, recognitionTask));
    }
}
