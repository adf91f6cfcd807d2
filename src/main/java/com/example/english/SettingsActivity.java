/*
 * Shows the settings screen edge to edge under a custom toolbar and hosts one shared settings
 * fragment. Window content is drawn behind the system bars, so the toolbar is padded down by the
 * status bar height and an insets listener handles the main view. The fragment is added only on
 * first creation, and both the up button and system back go through the back dispatcher, where a
 * callback tied to this activity is registered. Any exception during setup is printed and the rest
 * of setup is skipped, leaving a partly built screen rather than a crash.
 */
package com.example.english;

import app.numbers.EdgeToEdgeUtils;

import app.insets.InsetsListener;

import app.lesson.EventListenerHolder;
import app.lesson.SettingsFragment;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Objects;

public class SettingsActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // Once the window no longer fits system windows, content starts at the top edge; the
            // toolbar padding and insets listener below keep it clear of the bars.
            EdgeToEdgeUtils.setDecorFitsSystemWindows(this.getWindow(), false);
            this.setContentView(R.layout.activity_settings);

            // Styling the status bar is kept in its own try so a failure here does not stop the
            // toolbar and fragment from being set up.
            try {
                Window window = this.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(this.getResources().getColor(R.color.ctSystemUiBar));
            } catch (Exception e) {
                e.printStackTrace();
            }

            Toolbar toolbar = this.findViewById(R.id.toolbar);
            int colorPrimary = this.getResources().getColor(R.color.colorPrimary, null);
            toolbar.setBackgroundColor(colorPrimary);
            // Push the toolbar content below the status bar
            int statusBarResId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
            // getIdentifier returns 0 when the resource is missing, so the padding falls back to
            // 0, for example putting the toolbar flush at the top.
            int statusBarHeight = statusBarResId > 0 ? this.getResources().getDimensionPixelSize(statusBarResId) : 0;
            toolbar.setPadding(0, statusBarHeight, 0, 0);
            this.setSupportActionBar(toolbar);
            // Throws if no action bar was set; the outer catch then skips everything after this
            // line.
            Objects.requireNonNull(this.getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setElevation((float)0);

            this.setTitle("Settings");
            View mainView = this.findViewById(R.id.setting_activity_main);

            InsetsListener insetListener = new InsetsListener(4);
            ViewCompat.setOnApplyWindowInsetsListener(mainView, insetListener);
            // A non-null bundle means the activity is being recreated and the fragment manager
            // restores the fragment itself, so adding it again would give two copies.
            if (savedInstanceState == null) {
                FragmentManager fragmentManager = this.getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // One static instance is reused by every settings activity created later.
                if (SettingsFragment.current == null) {
                    SettingsFragment.current = new SettingsFragment();
                }

                Fragment fragment = SettingsFragment.current;
                fragmentTransaction.add(R.id.ll_fragment, fragment);
                fragmentTransaction.commit();
            }

            this.overridePendingTransition(R.anim.anim_fade_enter, R.anim.anim_fade_exit);
            OnBackPressedDispatcher backPressedDispatcher = this.getOnBackPressedDispatcher();
            // Registered with this activity as lifecycle owner, so the callback is removed when
            // the activity is destroyed.
            backPressedDispatcher.addCallback(this, new EventListenerHolder(this, 2));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Routing the up arrow through onBackPressed makes it run the same back callback as
            // the system back button.
            this.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
