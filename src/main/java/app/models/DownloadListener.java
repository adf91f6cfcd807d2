package app.models;

/** Told of a model download's progress. */
public interface DownloadListener {
}
