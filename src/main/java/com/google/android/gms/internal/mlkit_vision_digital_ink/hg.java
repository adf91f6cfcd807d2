/*
 * Wraps the app's preferences file in a shared instance whose readers and writers use fixed keys
 * and defaults. Callers go through w(), which gives every screen the same reader h and editor i.
 * Each setter applies its own change right away.
 */
package com.google.android.gms.internal.mlkit_vision_digital_ink;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences singleton over the default preferences file ("<package>_preferences", the
 * one the settings screen writes): h is the SharedPreferences, i its Editor.
 */
public final class hg {
    /**
     * Shared by every caller of w(); guarded by the synchronized method.
     */
    private static hg instance;

    public final Context context;
    public final Object h;
    public final Object i;

    private hg(Context context) {
        this.context = context;
        // Same file name the platform uses for default preferences, so values written by a
        // settings screen are read here.
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        this.h = preferences;
        // One editor is kept for the object's life; each setter ends with apply(), so its change
        // is written without waiting.
        this.i = preferences.edit();
    }

    /** A log tag holder (ML Kit's model-file helper makes one); it has no preferences. */
    public hg(String tag, int kind) {
        // With all fields null, calling any getter or setter on this instance throws
        // NullPointerException.
        this.context = null;
        this.h = null;
        this.i = null;
    }

    /**
     * Keyed by the application context compared by identity: a different application context
     * rebuilds the instance; otherwise the existing one is reused.
     */
    public static synchronized hg w(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new hg(app);
        }
        return instance;
    }

    /** Whether sounds play (the sound toggle of the lists and quizzes). */
    public boolean z() {
        // Missing key reads as true.
        return ((SharedPreferences) h).getBoolean("sound_on", true);
    }

    public void I(boolean soundOn) {
        ((SharedPreferences.Editor) i).putBoolean("sound_on", soundOn).apply();
    }

    /** Whether pinyin is shown under the phrases. */
    public boolean x() {
        return ((SharedPreferences) h).getBoolean("show_pinyin", true);
    }

    /** The int stored under key, such as the number of practice sessions of a day (key yyMMdd). */
    public int v(String key) {
        // A missing key reads as 0, so a day with no stored count yields 0.
        return ((SharedPreferences) h).getInt(key, 0);
    }

    public void H(int value, String key) {
        ((SharedPreferences.Editor) i).putInt(key, value).apply();
    }
}
