package app.lesson;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.example.english.MenuFragment;
import com.example.english.R;
import com.google.android.gms.internal.mlkit_vision_digital_ink.hg;

/**
 * Toolbar navigation handler for the drawer. The icon delegate wraps the first toolbar, while
 * toolbar2 is kept separately.
 */
public final class DrawerToggleListener implements V.c {
    public final DrawerLayout drawer;
    public boolean open;
    public final hg navigationIcon;
    public final g.g_2 arrowDrawable;
    public final int openResId;
    public final int closeResId;
    public final MenuFragment menuFragment;
    public final Toolbar toolbar;

    public DrawerToggleListener(MenuFragment menuFragment, e.k_2 activity, DrawerLayout drawer, Toolbar toolbar, Toolbar toolbar2) {
        this.menuFragment = menuFragment;
        this.toolbar = toolbar2;
        this.open = false;
        hg toolbarDelegate = new hg(toolbar);
        this.navigationIcon = toolbarDelegate;
        toolbar.setNavigationOnClickListener(new com.google.android.material.datepicker.j_2(1, this));
        this.drawer = drawer;
        this.openResId = R.string.navigation_drawer_open;
        this.closeResId = R.string.navigation_drawer_close;
        g.g_2 arrow = new g.g_2(((Toolbar) toolbarDelegate.h).getContext());
        this.arrowDrawable = arrow;
    }

    /**
     * Offset 1 sets i, offset 0 clears it, and values in between leave it as is. j always follows
     * the offset. For example, 0.5 only updates j.
     */
    public final void setPosition(float offset) {
        g.g_2 arrowDrawable = this.arrowDrawable;
        if (offset == 1.0f) {
            if (!arrowDrawable.i) {
                arrowDrawable.i = true;
                arrowDrawable.invalidateSelf();
            }
        } else if (offset == 0.0f && arrowDrawable.i) {
            arrowDrawable.i = false;
            arrowDrawable.invalidateSelf();
        }
        // The drawable is redrawn only when a value actually changes.
        if (arrowDrawable.j != offset) {
            arrowDrawable.j = offset;
            arrowDrawable.invalidateSelf();
        }
    }
}
