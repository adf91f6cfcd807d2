/*
 * Wraps platform calls that build Insets and put a SystemForegroundService into the foreground.
 * The safe variant catches a refused start and logs it instead of throwing.
 */
package app.compat;

import app.database.Logger;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.graphics.Insets;
import android.util.Log;

import androidx.work.impl.foreground.SystemForegroundService;

public abstract class CompatHelper {
    public static Insets createInsets(int left, int top, int right, int bottom) {
        return Insets.of(left, top, right, bottom);
    }

    /**
     * Any exception from startForeground reaches the caller unchanged.
     */
    public static void startForegroundCompat(SystemForegroundService service, int notificationId, Notification notification, int foregroundServiceType) {
        service.startForeground(notificationId, notification, foregroundServiceType);
    }

    /**
     * Catches ForegroundServiceStartNotAllowedException and SecurityException, so a refused start
     * leaves the service in the background without crashing the caller.
     */
    public static void startForegroundSafely(SystemForegroundService service, int notificationId, Notification notification, int foregroundServiceType) {
        try {
            service.startForeground(notificationId, notification, foregroundServiceType);
        } catch (ForegroundServiceStartNotAllowedException exception) {
            Logger logger = Logger.getInstance();
            String str = "WM-SystemFgService";
            // The warning is written only when the level admits warnings.
            if (logger.level <= Log.WARN) {
                Log.w(str, "Unable to start foreground service", exception);
            }
        } catch (SecurityException exception) {
            // Same handling as the block above; the two catch blocks differ only in the exception
            // type they catch.
            Logger logger = Logger.getInstance();
            String str = "WM-SystemFgService";
            if (logger.level <= Log.WARN) {
                Log.w(str, "Unable to start foreground service", exception);
            }
        }
    }
}
