/*
 * Defines download, prepare and update for a model. Each returns a TaskHandle, and only download
 * also takes a listener.
 */
package app.cydaro;

import app.models.DownloadListener;
import app.models.DownloadSettings;
import app.tasks.TaskHandle;

public interface ModelSource {
    TaskHandle download(DownloadSettings downloadConditions, DownloadListener listener);

    TaskHandle prepare();

    TaskHandle update(DownloadSettings downloadConditions);
}
