/*
 * Callback receiving a list of results labelled with a task name.
 */
package app.core;

import java.util.ArrayList;

public interface ResultListener {
    void onResult(String taskName, ArrayList data);
}
