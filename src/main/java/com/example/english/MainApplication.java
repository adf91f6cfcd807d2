/*
 * Returns a new default Configuration each time WorkManager asks for one, changing no executor,
 * factory or logging level.
 */
package com.example.english;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.work.Configuration;

/**
 * The app's Application: gives WorkManager its configuration, so that WorkManager.getInstance
 * (AppUtils.scheduleAlarm, the settings) initialises it on first use.
 */
public class MainApplication extends Application implements Configuration.Provider {
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }
}
