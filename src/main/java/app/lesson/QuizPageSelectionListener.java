/*
 * Switches QuizActivity1 between tap and typing pages as the pager moves. Pages are grouped in
 * threes, and the third of each group turns on typing mode and shows the tap menu item.
 */
package app.lesson;

import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import practice.PracticeTapView;

import com.example.english.QuizActivity1;
import com.example.english.R;

public final class QuizPageSelectionListener extends ViewPager.SimpleOnPageChangeListener {
    public final QuizActivity1 activity;

    public QuizPageSelectionListener(@NonNull QuizActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // For example, position 5 gives 2, a typing page with the tap item shown, while position 4
        // gives 1, so the item is hidden and typing mode is off.
        int modPosition = position % 3;
        // The options menu may not exist yet, so the tap item is toggled only once it does.
        if (activity.menu != null) {
            MenuItem item = activity.menu.findItem(R.id.menu_tap);
            item.setVisible(modPosition > 1);
        }
        if (modPosition > 1) {
            activity.typingMode = true;
            // The page view is found by its tag "myView" plus the current item, and its tap text
            // is set to the opposite of tapEnabled.
            View tag = activity.viewPager.findViewWithTag("myView" + activity.viewPager.getCurrentItem());
            if (tag instanceof PracticeTapView) {
                ((PracticeTapView) tag).setTextViewTap(!(activity.tapEnabled));
            }
        } else
            activity.typingMode = false;
    }
}
