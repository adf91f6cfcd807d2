/*
 * Passes the given operation to the execute method of its own executor field; when it runs depends
 * on that executor.
 */
package app.numbers;

import A0.I;

/** Starts an operation on its executor. */
public final class TaskLauncher {

    public static void launch(I operation) {
        operation.executor.execute(operation);
    }
}
