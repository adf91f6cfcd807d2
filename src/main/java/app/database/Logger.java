/*
 * Single shared gate whose public level, INFO by default, any caller may change for everyone.
 */
package app.database;

import android.util.Log;

/** WorkManager's log gate: messages below {@link #level} are not written. */
public final class Logger {

    private static final Logger INSTANCE = new Logger();

    public int level = Log.INFO;

    public static Logger getInstance() {
        return INSTANCE;
    }
}
