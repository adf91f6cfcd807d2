// Stand-in: ML Kit's model downloads cannot be had here; this keeps the downloaded models in memory (README).
package digitalink;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Set;

/**
 * Downloads of recognition models: a download succeeds at once, and the model then counts as
 * downloaded. The tasks are complete, so their continuations run on the main thread.
 */
public final class InkModelManager {
    private static final InkModelManager INSTANCE = new InkModelManager();
    private final Set<InkModel> downloaded = new HashSet<>();

    public static InkModelManager getInstance() {
        return INSTANCE;
    }

    /**
     * ML Kit's RemoteModelManager.download also takes DownloadConditions and can fail; this one
     * never fails.
     */
    public Task<Void> download(InkModel model) {
        downloaded.add(model);
        return Tasks.forResult(null);
    }

    public Task<Boolean> isModelDownloaded(InkModel model) {
        return Tasks.forResult(downloaded.contains(model));
    }

    public Task<Set<InkModel>> getDownloadedModels() {
        return Tasks.forResult(new HashSet<>(downloaded));
    }
}
