/*
 * One no-argument callback, so the listener fetches any changed content itself.
 */
package ink;

/**
 * Implemented by the view kept as StrokeManager.view; told after each state change and after a
 * recognized text is appended to textBuffer.
 */
public interface StrokeListener {
    public void onContentChanged();
}
