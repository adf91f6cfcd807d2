/*
 * Drives the grammar list and detail, the Settings screen, and the statistics screen as real
 * activities under Robolectric, using clicks and preference changes. Loaders deliver on the main
 * looper, so await polls and idles until the screen's condition holds. Grammar bookmarks are
 * toggled through each row's btnBookmark and read back through FavoriteActivity. Settings changes
 * are checked in default SharedPreferences, in PhraseAdapter row styling, and in WorkManager's
 * stored WorkSpec for the unique "Alarm" work. Statistics are compared with StatsFactory's default
 * goals and with DataAdapter totals.
 */
package com.example.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;
import androidx.preference.SeekBarPreference;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import app.database.DataAdapter;
import app.lesson.SettingsFragment;
import app.numbers.AppUtils;
import app.numbers.StatsFactory;
import app.quiz.ui.PhraseAdapter;
import app.quiz.ui.ProgressItemHolder;

import com.example.english.dto.GrammaItem;
import com.example.english.dto.PhraseItem;
import com.example.english.dto.StaDTO;
import com.example.english.dto.StaDataDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issues 5 (grammar), 8 (settings and reminder) and 9 (statistics), through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class GrammarSettingsStatsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The loaders run on their own thread and post back to the main looper. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of a 10 ms sleep followed by a main-looper idle, about 5 seconds in
        // all. A final check makes the failure explicit.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("loader did not deliver", done.getAsBoolean());
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its loaders have already
        // started when the activity is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private FavoriteActivity openFavorites() throws InterruptedException {
        FavoriteActivity favorites = start(FavoriteActivity.class, null);
        // FavoriteActivity counts as loaded once its progress bar is hidden, whether or not it
        // found any items.
        await(() -> favorites.progressBar.getVisibility() == View.GONE);
        return favorites;
    }

    private static void clickBookmark(ListView listView, int position) {
        // Builds a fresh row view from the adapter and clicks its button directly, so the list
        // does not need to have laid the row out.
        listView.getAdapter().getView(position, null, listView).findViewById(R.id.btnBookmark).performClick();
    }

    @Test
    public void grammarListOpensPointAndBookmarksShowInFavorites() throws Exception {
        DataAdapter db = new DataAdapter(context, 2);
        db.createDatabase();
        db.openDatabase();
        // The count returned for -1 is the number of rows the grammar screen must show.
        int shipped = db.getGrammarItems(-1).size();
        db.closeDatabase();
        assertTrue(shipped > 0);

        GrammaActiity grammar = start(GrammaActiity.class, null);
        await(() -> grammar.listView.getAdapter() != null);
        ListView list = grammar.listView;
        assertEquals(shipped, list.getAdapter().getCount());
        assertEquals(View.GONE, grammar.progressBar.getVisibility());

        GrammaItem first = (GrammaItem) grammar.items.get(0);
        TextView row = list.getAdapter().getView(0, null, list).findViewById(R.id.itemTitle);
        // A row title is the 1-based position, ". ", and the phrase, so the first row reads "1. "
        // followed by its phrase.
        assertEquals("1. " + first.phrase, row.getText().toString());

        // A tap opens the grammar point with its phrase and description.
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(grammar).getNextStartedActivity();
        assertEquals(GrammaDetail.class.getName(), detail.getComponent().getClassName());
        GrammaDetail point = start(GrammaDetail.class, detail);
        assertEquals(first.phrase, ((TextView) point.findViewById(R.id.itemTitle)).getText().toString());
        assertEquals(first.description, ((TextView) point.findViewById(R.id.itemText)).getText().toString());

        // The menu's favourites item opens FavoriteActivity.
        shadowOf(grammar).clickMenuItem(R.id.action_favorite);
        assertEquals(FavoriteActivity.class.getName(),
                shadowOf(grammar).getNextStartedActivity().getComponent().getClassName());

        // Only the first point bookmarked: the favourites screen lists just it.
        for (int i = 0; i < grammar.items.size(); i++) {
            if (((GrammaItem) grammar.items.get(i)).favorites == 1) {
                clickBookmark(list, i);
            }
        }
        // If item 0 was bookmarked, the loop above cleared it, so this click always leaves
        // favorites at 1.
        clickBookmark(list, 0);
        assertEquals(1, first.favorites);

        FavoriteActivity favorites = openFavorites();
        assertEquals(View.GONE, favorites.emptyView.getVisibility());
        assertEquals(1, favorites.listView.getAdapter().getCount());
        assertEquals(first.phrase, ((GrammaItem) favorites.items.get(0)).phrase);
        favorites.listView.performItemClick(null, 0, 0);
        Intent fromFavorites = shadowOf(favorites).getNextStartedActivity();
        assertEquals(GrammaDetail.class.getName(), fromFavorites.getComponent().getClassName());
        // The tap from favourites passes the point's description in the "bundle_word_title" extra.
        assertEquals(first.description, fromFavorites.getStringExtra("bundle_word_title"));

        // Clearing the bookmark there leaves the screen empty the next time.
        clickBookmark(favorites.listView, 0);
        FavoriteActivity empty = openFavorites();
        assertEquals(View.VISIBLE, empty.emptyView.getVisibility());
        // An empty favourites screen has no adapter at all and shows emptyView instead.
        assertNull(empty.listView.getAdapter());
    }

    /** What the preference dialogs do with a chosen value. */
    private static void choose(ListPreference preference, String value) {
        // The change listener may veto the value. It is stored only when the listener returns
        // true, just as the dialog does it.
        if (preference.callChangeListener(value)) {
            preference.setValue(value);
        }
    }

    private static List<WorkInfo> alarmWork() throws Exception {
        return WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork("Alarm").get();
    }

    /** Opens Settings; its fragment is kept in a static, which a new test's process would not have. */
    private static SettingsFragment openSettings() {
        SettingsFragment.current = null;
        SettingsActivity activity = start(SettingsActivity.class, null);
        // Idling lets the fragment transaction commit before the fragment is looked up in
        // ll_fragment.
        shadowOf(Looper.getMainLooper()).idle();
        return (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.ll_fragment);
    }

    /** The one enqueued "Alarm" work. */
    private WorkSpec alarmSpec() throws Exception {
        List<WorkInfo> work = alarmWork();
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        String id = work.get(0).getId().toString();
        // Room refuses DAO queries on the main thread by default, and Robolectric runs tests
        // there. The query therefore runs on a separate executor, and get() waits for it.
        return Executors.newSingleThreadExecutor().submit(
                () -> WorkManagerImpl.getInstance(context).getWorkDatabase().workSpecDao().getWorkSpec(id)).get();
    }

    @Test
    public void firstStartPutsTheShownReminderInForceOnce() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        // The first start requests POST_NOTIFICATIONS and enqueues "Alarm" with a one-hour
        // interval, 60 × 60,000 = 3,600,000 ms.
        assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        WorkSpec first = alarmSpec();
        assertEquals(60 * 60_000L, first.intervalDuration);
        // A second start leaves the clock running.
        start(MainActivity.class, null);
        // The same work id after a second start shows the running work was kept and not replaced.
        assertEquals(first.id, alarmSpec().id);

        ListPreference reminder = openSettings().findPreference("notication_time");
        assertEquals("1 giờ", reminder.getSummary().toString());
        // Choosing "15" replaces the work: the id changes and the interval becomes 15 × 60,000 =
        // 900,000 ms.
        choose(reminder, "15");
        WorkSpec chosen = alarmSpec();
        assertEquals(15 * 60_000L, chosen.intervalDuration);
        assertFalse(first.id.equals(chosen.id));
    }

    @Test
    public void settingsShowValuesRestyleRowsAndScheduleTheReminder() throws Exception {
        SettingsFragment fragment = openSettings();
        SettingsActivity activity = (SettingsActivity) fragment.requireActivity();
        ListPreference nativeColor = fragment.findPreference("native_color");
        ListPreference reminder = fragment.findPreference("notication_time");
        SeekBarPreference textSize = fragment.findPreference("text_size");
        // Each summary shows the label for the stored default, not the raw value; the text size
        // shows as its number.
        assertEquals("Xanh dương", nativeColor.getSummary().toString());
        assertEquals("Đen", fragment.findPreference("roma_color").getSummary().toString());
        assertEquals("1 giờ", reminder.getSummary().toString());
        assertEquals("3 bài mỗi ngày", fragment.findPreference("goal_target").getSummary().toString());
        assertEquals("22", textSize.getSummary().toString());

        // A new native colour and text size are saved and change how phrase rows look.
        choose(nativeColor, "#e53935");
        // SeekBarPreference has no dialog, so the same veto-then-set sequence is applied by hand.
        if (textSize.callChangeListener(30)) {
            textSize.setValue(30);
        }
        assertEquals("Đỏ", nativeColor.getSummary().toString());
        assertEquals("30", textSize.getSummary().toString());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        assertEquals("#e53935", prefs.getString("native_color", null));
        assertEquals(30, prefs.getInt("text_size", 0));
        PhraseItem phrase = new PhraseItem();
        phrase.vietnamese = "Xin chào";
        phrase.search = "Xin chao";
        ArrayList phrases = new ArrayList(Collections.singletonList(phrase));
        ListView parent = new ListView(activity);
        // PhraseAdapter reads the saved colour and text size when it builds a row, so a new
        // adapter shows the values just chosen.
        View row = new PhraseAdapter(activity, phrases, 0).getView(0, null, parent);
        // "#e53935" parses as the opaque ARGB colour 0xffe53935.
        assertEquals(0xffe53935, ((TextView) row.findViewById(R.id.itemTitle)).getCurrentTextColor());
        assertEquals(30f, ((TextView) row.findViewById(R.id.itemText)).getTextSize(), 0.01f);

        // A reminder time enqueues the periodic "Alarm" work, whose run posts the reminder.
        choose(reminder, "30");
        assertEquals("30 phút", reminder.getSummary().toString());
        assertEquals("android.permission.POST_NOTIFICATIONS", shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        WorkSpec spec = alarmSpec();
        assertEquals(30 * 60_000L, spec.intervalDuration);
        // Creates the worker by reflection from the class name WorkManager stored, using a
        // synchronous executor, so the test runs whatever worker the schedule actually names.
        Worker worker = (Worker) Class.forName(spec.workerClassName).getConstructor(Context.class, WorkerParameters.class)
                .newInstance(context, new WorkerParameters(UUID.fromString(spec.id), Data.EMPTY, Collections.emptyList(),
                        new WorkerParameters.RuntimeExtras(), 1, Runnable::run, null, null, null, null));
        worker.doWork();
        assertEquals(1, shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().size());

        // "0" cancels it.
        choose(reminder, "0");
        for (WorkInfo info : alarmWork()) {
            assertEquals(WorkInfo.State.CANCELLED, info.getState());
        }

        // Up (through Back) leaves the screen.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void statisticsShowEachGoalOnceCompletedFirstWithSkillBadge() throws Exception {
        DataAdapter db = new DataAdapter(context, 3);
        db.createDatabase();
        db.openDatabase();
        // A statistic is written before the totals are read, so those totals include it.
        db.updateStatistic(6, 1, 1, "listening");
        StaDTO total = (StaDTO) db.getTotalStatistics().get(0);
        db.closeDatabase();
        // One day with the daily goal reached.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("com.fun.chinese:goal_complete", AppUtils.formatTodayDate()).commit();

        StatisticActivity activity = start(StatisticActivity.class, null);
        await(() -> activity.recyclerView.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        // The expected row count is the default goal list that StatsFactory builds for this
        // activity.
        int goals = StatsFactory.buildDefaultStats(activity).size();
        assertEquals(goals, activity.recyclerView.getAdapter().getItemCount());
        HashSet<String> titles = new HashSet<>();
        boolean openSeen = false;
        for (Object o : activity.statistics) {
            StaDataDTO goal = (StaDataDTO) o;
            // HashSet.add returns false for a title it already holds, so a duplicate goal fails
            // here.
            assertTrue("listed twice: " + goal.title, titles.add(goal.title));
            // openSeen turns true at the first incomplete goal, and any completed goal after it
            // fails. This enforces completed goals first.
            assertFalse("completed goal after an open one", openSeen && goal.isComplete);
            openSeen |= !goal.isComplete;
            // A goal is complete exactly when curAmount ≥ amount: 3 of 3 is complete, 2 of 3 is
            // not.
            assertEquals(goal.curAmount >= goal.amount, goal.isComplete);
            // A type-1 goal must show the listening total read above. A type-7 goal must show 1,
            // matching the single date stored above.
            if (goal.type == 1) {
                assertEquals(total.listening, goal.curAmount);
            } else if (goal.type == 7) {
                assertEquals(1, goal.curAmount);
            }
        }
        StaDataDTO first = (StaDataDTO) activity.statistics.get(0);
        assertTrue(first.isComplete);
        assertEquals(View.GONE, activity.progressBar.getVisibility());

        RecyclerView.Adapter adapter = activity.recyclerView.getAdapter();
        // Creates and binds a holder for row 0 directly, without a layout pass. Because that goal
        // is complete, its icon shows and its progress bar is hidden.
        ProgressItemHolder holder = (ProgressItemHolder) adapter.onCreateViewHolder(activity.recyclerView, 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(first.title, holder.titleView.getText().toString());
        assertEquals(View.VISIBLE, holder.iconView.getVisibility());
        assertEquals(View.GONE, holder.progressBar.getVisibility());

        assertNotNull(activity.badgeView);
        // The badge shows the sum of the four skill totals, e.g. 4 + 0 + 0 + 2 = 6.
        int skills = total.listening + total.speaking + total.reading + total.writing;
        assertEquals(String.valueOf(skills), activity.badgeView.getText().toString());
    }
}
