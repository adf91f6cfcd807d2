package app.tasks;

/** A pending result of background work. */
public interface TaskHandle {
}
