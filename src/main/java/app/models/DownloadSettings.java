package app.models;

/** Conditions under which a model may be downloaded. */
public class DownloadSettings {
}
