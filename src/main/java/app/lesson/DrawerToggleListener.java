/*
 * Binds the navigation drawer to the given toolbar through the ActionBarDrawerToggle constructor,
 * which gets the open and close strings as the drawer's state descriptions.
 */
package app.lesson;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.example.english.MenuFragment;
import com.example.english.R;

/**
 * The drawer toggle of MenuFragment on the main screen's toolbar, while toolbar2 is kept
 * separately.
 */
public final class DrawerToggleListener extends ActionBarDrawerToggle {
    public final MenuFragment menuFragment;
    public final Toolbar toolbar;

    public DrawerToggleListener(MenuFragment menuFragment, AppCompatActivity activity, DrawerLayout drawer, Toolbar toolbar, Toolbar toolbar2) {
        super(activity, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        this.menuFragment = menuFragment;
        // The field holds toolbar2, not the toolbar that was handed to the superclass.
        this.toolbar = toolbar2;
    }
}
