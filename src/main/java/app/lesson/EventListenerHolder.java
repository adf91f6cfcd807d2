package app.lesson;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.example.english.R;

/**
 * Back handler of a screen: kind 0 every BaseAdActivity, kind 2 SettingsActivity. Both finish
 * their screen; kind 0 leaves with the same slide-down as the toolbar's Up.
 */
public final class EventListenerHolder extends OnBackPressedCallback {
    public int kind;
    public Object owner;

    public EventListenerHolder(AppCompatActivity fragmentActivity, int kind) {
        super(true);
        this.kind = kind;
        this.owner = fragmentActivity;
    }

    @Override
    public void handleOnBackPressed() {
        AppCompatActivity activity = (AppCompatActivity) owner;
        activity.finish();
        if (kind == 0) {
            activity.overridePendingTransition(R.anim.slide_from_down, R.anim.slide_to_down);
        }
    }
}
