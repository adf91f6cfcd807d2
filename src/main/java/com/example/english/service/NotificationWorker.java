/*
 * Posts one study-reminder notification each time the work runs and always reports success. doWork
 * first makes sure the channel exists on Android 8 and later, then builds the notification on that
 * channel and attaches a tap action only if the app has a launch activity.
 */
package com.example.english.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.example.english.R;

/**
 * The periodic study reminder that AppUtils.scheduleAlarm enqueues as unique work "Alarm": posts
 * one notification that opens the app.
 */
public class NotificationWorker extends Worker {
    /**
     * Used both to create the channel and to tag the notification, so the two must match or the
     * notification is dropped on Android 8+.
     */
    public static final String CHANNEL_ID = "study_reminder";

    public NotificationWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8; before that the builder ignores the channel id.
        // Re-creating an existing channel keeps the user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.notification_text))
                .setAutoCancel(true);
        // Null when the package has no launcher activity; then the notification simply has no tap
        // action.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            // Android 12+ requires a mutability flag on every PendingIntent, and the intent needs
            // no changes, so it is immutable.
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE));
        }
        // A fixed id of 1 replaces the previous reminder instead of stacking a new one each run.
        manager.notify(1, builder.build());
        return Result.success();
    }
}
