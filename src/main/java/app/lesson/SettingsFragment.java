/*
 * Builds the settings screen from root_preferences and binds five preferences to one shared
 * ResultRouter. Each bound preference gets the router as its change listener. It is then
 * immediately passed its stored value, read from the default preferences file, through the
 * router's d method.
 */
package app.lesson;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import com.example.english.R;

import ink.ResultRouter;

import java.util.Objects;

public class SettingsFragment extends PreferenceFragmentCompat {

    public static SettingsFragment current;
    /**
     * A single instance is shared by all bound preferences and is registered as the change
     * listener of each.
     */
    public final ResultRouter preferenceSetter = new ResultRouter(1, this);

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        PreferenceManager manager = getPreferenceManager();
        // The manager is required. Without it the method throws with the super.onCreate message below.
        if (manager != null) {
            setPreferencesFromResource(R.xml.root_preferences, rootKey);
            Preference romaColor = findPreference("roma_color");
            // requireNonNull makes a key that is missing from root_preferences fail at once with
            // NullPointerException.
            Objects.requireNonNull(romaColor);
            bindPreference(romaColor);
            Preference notificationTime = findPreference("notication_time");
            Objects.requireNonNull(notificationTime);
            bindPreference(notificationTime);
            Preference nativeColor = findPreference("native_color");
            Objects.requireNonNull(nativeColor);
            bindPreference(nativeColor);
            Preference goalTarget = findPreference("goal_target");
            Objects.requireNonNull(goalTarget);
            bindPreference(goalTarget);
            Preference textSize = findPreference("text_size");
            Objects.requireNonNull(textSize);
            bindPreference(textSize);
        } else {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
    }

    public final void bindPreference(Preference preference) {
        ResultRouter bindSetter = this.preferenceSetter;
        preference.setOnPreferenceChangeListener(bindSetter);
        Context context = preference.getContext();
        // The file name is the package name plus _preferences, which is the name the default
        // shared preferences use, opened in private mode.
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName() + "_preferences",
                Context.MODE_PRIVATE);
        String key = preference.getKey();
        // text_size is read as an int with default 14, and every other key as a string with an
        // empty default. A key stored under a different type makes the getter throw
        // ClassCastException.
        Object value =
                "text_size".equals(key) ? Integer.valueOf(sharedPreferences.getInt(key, 14)) : sharedPreferences.getString(key, "");
        bindSetter.d(preference, value);
    }

}
