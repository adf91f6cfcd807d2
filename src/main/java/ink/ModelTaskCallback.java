/*
 * One class serves as both success continuation and failure listener, and the kind fixed at
 * construction picks the branch then() runs. Kind 0 logs and returns a constant message; every
 * other kind reads its input as a Set of models and returns their language tags.
 */
package ink;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import digitalink.InkModel;

import java.util.HashSet;
import java.util.Set;

/**
 * The model steps of StrokeManager, chosen by kind: 0 follows a successful download, 1 logs a
 * failed one, 2 turns the downloaded models into their language tags.
 */
public final class ModelTaskCallback implements SuccessContinuation, OnFailureListener {
    public final int kind;

    public ModelTaskCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Task then(Object object) {
        // The download result itself is ignored; only the fact of success is reported.
        if (kind == 0) {
            Log.i("MLKD.ModelManager", "Model download succeeded.");
            return Tasks.forResult("Downloaded model successfully");
        }
        // A set, so models sharing a tag collapse into one entry; an empty input yields an empty
        // set.
        Set<String> languageTags = new HashSet<>();
        // The input must be a Set of InkModel, or the casts throw ClassCastException.
        for (Object model : (Set) object) {
            languageTags.add(((InkModel) model).languageTag);
        }
        return Tasks.forResult(languageTags);
    }

    @Override
    public void onFailure(Exception exception) {
        // Only logs; the failure is not passed on to the caller.
        Log.e("MLKD.ModelManager", "Error while downloading the model: " + exception);
    }
}
