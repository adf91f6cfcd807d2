/*
 * Starts the app as the launcher does and checks the first screens. startApp resolves the launcher
 * activity through the package manager and runs it. It then follows the intent that activity
 * starts to MainActivity and waits for the categories, which the other tests build on. Taps and
 * Back are sent as real touch and key events, so they go through the same dispatch a finger or the
 * Back key would.
 */
package com.example.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.example.english.dto.CategoryItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The start: the launcher, the main screen it leads to, its drawer and its Back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /** Starts the launcher activity and follows the intent the splash starts to the main screen. */
    @SuppressWarnings("unchecked")
    private MainActivity startApp() throws Exception {
        // The launcher is looked up from the package rather than named, so the test follows
        // whichever activity is declared as the launcher; the unchecked cast assumes it is an
        // Activity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.example.english");
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // Idling runs any start the splash posted; after that it must have finished itself and
        // named MainActivity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash's own intent is passed on, so any extras it set reach MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The categories load on a background thread and arrive on the main looper.
        for (int i = 0; i < 200 && main.gridView.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // A further 100 ms lets work posted after the adapter was set run before the screen is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return main;
    }

    private static void texts(View view, List<String> out) {
        // Text is collected depth first from visible TextViews only, and empty texts are skipped.
        // A view that is not visible hides its whole subtree, but the parents of the starting view
        // are not checked.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void launcherOpensMainScreenWithCategories() throws Exception {
        MainActivity main = startApp();
        GridView grid = main.gridView;
        assertNotNull("categories loaded", grid.getAdapter());
        assertTrue(grid.getAdapter().getCount() > 0);
        assertEquals(View.GONE, main.progressBar.getVisibility());
        View root = main.getWindow().getDecorView();
        List<String> shown = new ArrayList<>();
        texts(main.findViewById(R.id.container), shown);
        System.out.println("Main screen shows: " + shown);
        assertTrue(shown.contains(main.getString(R.string.app_name)));
        // The first category's vietnamese text on screen shows that the grid drew at least its
        // first cell.
        assertTrue(shown.contains(((CategoryItem) grid.getAdapter().getItem(0)).vietnamese));
        // The bitmap is the size of the decor view, so the whole window is drawn; the
        // FileOutputStream throws if the target folder is missing from the working directory.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
        // A cell opens its category's phrases.
        CategoryItem first = (CategoryItem) grid.getAdapter().getItem(0);
        // Clicking position 0 with id 0 must start PhraseDetail carrying that category's id and
        // title.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PhraseDetail.class.getName(), next.getComponent().getClassName());
        assertEquals(first.id, next.getIntExtra("bundle_id", 0));
        assertEquals(first.vietnamese, next.getStringExtra("bundle_title"));
    }

    /** Taps the drawer row that shows the given name, as a finger would. */
    static void tapMenuEntry(RecyclerView menu, String name) {
        // Rows are matched by their itemTitle text, and only rows laid out as children are
        // searched, so an entry scrolled out of view is not found.
        for (int i = 0; i < menu.getChildCount(); i++) {
            View row = menu.getChildAt(i);
            if (!name.equals(((TextView) row.findViewById(R.id.itemTitle)).getText().toString())) continue;
            long time = SystemClock.uptimeMillis();
            // getX and getY are relative to the parent, here the RecyclerView, so the point is the
            // middle of the row in the coordinates the RecyclerView receives.
            float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
            menu.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
            // The up event comes 50 ms after the down at the same point, which makes a tap rather
            // than a long press or a drag.
            menu.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
            return;
        }
        throw new AssertionError("no drawer entry " + name);
    }

    @Test
    public void drawerEntryOpensItsScreen() throws Exception {
        MainActivity main = startApp();
        main.drawerLayout.openDrawer(GravityCompat.START);
        // The drawer opens with an animation, so half a second of looper time passes before its
        // rows are tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        tapMenuEntry(main.findViewById(R.id.menu_fragment), "Quiz");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(QuizDetail.class.getName(), next.getComponent().getClassName());
        assertEquals("Quiz", next.getStringExtra("bundle_title"));
        // The drawer's Quiz entry passes id -1 rather than a topic id, and QuizDetail must still
        // build with that and show its toolbar.
        assertEquals(-1, next.getIntExtra("bundle_id", 0));
        assertNotNull(Robolectric.buildActivity(QuizDetail.class, next).setup().get().findViewById(R.id.toolbar));
    }

    @Test
    public void backShowsRateDialogWhoseButtonsCloseTheApp() throws Exception {
        MainActivity main = startApp();
        // An Activity handles Back on the key-up that follows a tracked key-down, so both events
        // are needed.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.tvDcs)).getText().length() > 0);
        // The rate button must start an intent whose data names this package, finish the activity
        // and dismiss the dialog.
        dialog.findViewById(R.id.tvRate).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertTrue(store.getDataString().contains(main.getPackageName()));
        assertTrue(main.isFinishing());
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void backOnAnotherScreenFinishesItWithTheSlideDown() {
        ExListAtivity screen = Robolectric.buildActivity(ExListAtivity.class).setup().get();
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
        // The exit animation is what the screen passed to overridePendingTransition when
        // finishing.
        assertEquals(R.anim.slide_to_down, shadowOf(screen).getPendingTransitionExitAnimationResourceId());
    }
}
