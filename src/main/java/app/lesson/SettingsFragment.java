package app.lesson;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Handler;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import com.example.english.R;

import ink.ResultRouter;

import util.SqlBuilder;

import java.util.Objects;

/**
 * Settings screen that loads root_preferences and routes value changes through preferenceSetter.
 */
public class SettingsFragment extends e0.r_2 {

    public static SettingsFragment current;
    public final ResultRouter preferenceSetter = new ResultRouter(1, this);

    @Override
    public final void O(String str) {
        e0.w_2 manager = this.b0;
        // b0 is required. Without it the method throws with the super.onCreate message below.
        if (manager != null) {
            Context context = H();
            manager.e = true;
            e0.v_2 inflater = new e0.v_2(context, manager);
            XmlResourceParser xml = context.getResources().getXml(R.xml.root_preferences);
            PreferenceGroup inflated;
            try {
                inflated = inflater.c(xml);
            } finally {
                xml.close();
            }
            PreferenceScreen preferenceScreen = (PreferenceScreen) inflated;
            Preference preference = preferenceScreen;
            preference.k(manager);
            SharedPreferences.Editor editor = manager.d;
            if (editor != null) {
                editor.apply();
            }
            // e stays true only while the hierarchy is inflated and pending edits are applied.
            manager.e = false;
            // With a key, that preference becomes the shown root. It must itself be a
            // PreferenceScreen, or an IllegalArgumentException is thrown.
            if (str != null) {
                preference = preferenceScreen.y(str);
                if (!(preference instanceof PreferenceScreen)) {
                    throw new IllegalArgumentException(SqlBuilder.concat("Preference object with key ", str, " is not a PreferenceScreen"));
                }
            }
            PreferenceScreen targetScreen = (PreferenceScreen) preference;
            e0.w_2 currentManager = this.b0;
            PreferenceGroup previousScreen = currentManager.g;
            if (targetScreen != previousScreen) {
                if (previousScreen != null) {
                    previousScreen.n();
                }
                currentManager.g = targetScreen;
                if (targetScreen != null) {
                    this.d0 = true;
                    if (this.e0) {
                        Handler handler = this.g0;
                        // Message 1 is posted at most once while one is still queued.
                        if (!handler.hasMessages(1)) {
                            handler.obtainMessage(1).sendToTarget();
                        }
                    }
                }
            }
            // Each key must exist in root_preferences, or requireNonNull throws.
            Preference romaColor = N("roma_color");
            Objects.requireNonNull(romaColor);
            bindPreference(romaColor);
            Preference notificationTime = N("notication_time");
            Objects.requireNonNull(notificationTime);
            bindPreference(notificationTime);
            Preference nativeColor = N("native_color");
            Objects.requireNonNull(nativeColor);
            bindPreference(nativeColor);
            Preference goalTarget = N("goal_target");
            Objects.requireNonNull(goalTarget);
            bindPreference(goalTarget);
            Preference textSize = N("text_size");
            Objects.requireNonNull(textSize);
            bindPreference(textSize);
        } else {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
    }



    /**
     * Attaches the shared setter and pushes the current stored value to it once, so the summary
     * shows at start.
     */
    public final void bindPreference(Preference preference) {
        ResultRouter bindSetter = this.preferenceSetter;
        preference.k = bindSetter;
        Context context = preference.g;
        // This reads the "<package>_preferences" file.
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences",
                Context.MODE_PRIVATE);
        String key = preference.r;
        // text_size is stored as an int with default 14, and every other key as a string with
        // default "". Reading a key with the wrong type makes SharedPreferences throw
        // ClassCastException.
        Object value =
                "text_size".equals(key) ? Integer.valueOf(sharedPreferences.getInt(key, 14)) : sharedPreferences.getString(key, "");
        bindSetter.d(preference, value);
    }

}
