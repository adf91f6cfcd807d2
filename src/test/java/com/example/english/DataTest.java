/*
 * Drives the app's loaders through AppUtils' two scheduling calls, waits for each callback on the
 * main looper, and checks list sizes and item fields against the data shipped with the app. One
 * test writes through DataAdapter and then reads the same rows back through the loaders, so writes
 * and loads must reach the same databases. The last test enqueues the "Alarm" work and runs
 * NotificationWorker on the test thread to count posted notifications. Every count asserted here
 * assumes the shipped data as it is when each test starts.
 */
package com.example.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import app.database.DataAdapter;
import app.numbers.AppUtils;

import com.example.english.dto.CategoryItem;
import com.example.english.dto.GrammaItem;
import com.example.english.dto.PhraseItem;
import com.example.english.dto.StaDTO;
import com.example.english.service.NotificationWorker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The data layer: loads through DataLoadTask as the screens call it, and writes through DataAdapter. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {
    /**
     * The Robolectric application context; every load and every DataAdapter in this class uses it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs a load as AppUtils starts it and waits for the list on the main looper. */
    private ArrayList load(int taskType, int mode, int index, String param) throws InterruptedException {
        // A one-element array lets the callback lambda store the list, because a captured local
        // must be effectively final.
        ArrayList[] result = new ArrayList[1];
        // A null param selects scheduleTask with the index. Any non-null param, even "", selects
        // scheduleLabeledTask, and the index is then ignored.
        if (param == null) {
            AppUtils.scheduleTask(app, taskType, mode, index, (name, list) -> result[0] = list);
        } else {
            AppUtils.scheduleLabeledTask(app, taskType, mode, param, (name, list) -> result[0] = list);
        }
        // Polls up to 1500 times with a 10 ms sleep, about 15 seconds. Each round idles the main
        // looper so that a callback posted there runs, and the loop stops as soon as result[0] is
        // set.
        for (int i = 0; i < 1500 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // An empty list still passes here; only a missing delivery fails.
        assertNotNull("no result delivered", result[0]);
        return result[0];
    }

    @Test
    public void loadsCategoriesAndPhrases() throws Exception {
        ArrayList categories = load(0, -1, 0, null);
        assertEquals(3, categories.size());
        assertEquals("Chào hỏi", ((CategoryItem) categories.get(0)).vietnamese);

        ArrayList phrases = load(0, 0, 1, null);
        assertEquals(5, phrases.size());
        for (Object o : phrases) {
            PhraseItem p = (PhraseItem) o;
            assertEquals("1", p.categoryId);
            // Each search string has the same length as its Vietnamese text. For example, "Xin
            // chao" and "Xin chào" are both 8 characters.
            assertEquals(p.vietnamese.length(), p.search.length());
        }
        assertEquals("Xin chao", ((PhraseItem) phrases.get(0)).search);
        assertEquals(13, load(0, 2, 0, null).size());

        ArrayList favorites = load(0, 1, 0, null);
        assertEquals(1, favorites.size());
        assertEquals("谢谢", ((PhraseItem) favorites.get(0)).chinese);
    }

    @Test
    public void loadsSubTopicPhrases() throws Exception {
        ArrayList topic = load(3, 4, 0, "");
        assertEquals(4, topic.size());
        assertEquals("Bánh mì", ((PhraseItem) topic.get(0)).vietnamese);
        assertEquals(12, load(3, 0, 0, "search").size());
        ArrayList favorites = load(3, 0, 0, "fav");
        assertEquals(1, favorites.size());
        assertEquals("Hát", ((PhraseItem) favorites.get(0)).vietnamese);
        assertEquals(4, load(0, 5, 11, null).size());
    }

    @Test
    public void loadsStatisticsAndGrammar() throws Exception {
        // Index -2 yields one StaDTO holding totals, while index 3 yields one whose counters are
        // all zero.
        StaDTO total = (StaDTO) load(0, 6, -2, null).get(0);
        assertEquals(4, total.listening);
        assertEquals(2, total.writing);
        assertEquals(1, total.mistake);
        StaDTO none = (StaDTO) load(0, 6, 3, null).get(0);
        assertEquals(0, none.listening);

        assertEquals(4, load(1, 0, 0, null).size());
        ArrayList favorites = load(1, 1, 0, null);
        assertEquals(1, favorites.size());
        assertEquals(2, ((GrammaItem) favorites.get(0)).id);
    }

    @Test
    public void writesFavoritesAndStatistics() throws Exception {
        // This adapter opens and then creates, while the grammar adapter below creates and then
        // opens. Both orders must leave the database usable.
        DataAdapter db = new DataAdapter(app, 3);
        db.openDatabase();
        db.createDatabase();
        db.updateFavorite(1, 6);
        db.updateStatistic(7, 1, -1, "speaking");
        db.updateStatistic(2, 11, 1, "writing");
        // Both adapters are closed before any load runs, so the loads below open the databases
        // themselves.
        db.closeDatabase();
        DataAdapter grammar = new DataAdapter(app, 2);
        grammar.createDatabase();
        grammar.openDatabase();
        grammar.updateFavorite(0, 2);
        grammar.closeDatabase();

        ArrayList favorites = load(0, 1, 0, null);
        // The favourite written above raises the count from 1 to 2, and it comes after the phrase
        // that was already marked.
        assertEquals(2, favorites.size());
        assertEquals("一", ((PhraseItem) favorites.get(1)).chinese);
        // The values read back for indexes 1 and 11 are the ones the two updateStatistic calls
        // wrote.
        StaDTO first = (StaDTO) load(0, 6, 1, null).get(0);
        assertEquals(7, first.speaking);
        assertEquals(1, first.mistake);
        StaDTO topic = (StaDTO) load(0, 6, 11, null).get(0);
        assertEquals(2, topic.writing);
        assertEquals(1, topic.mistake);
        // After updateFavorite on the grammar adapter, the grammar favourite list that held one
        // item is empty.
        assertEquals(0, load(1, 1, 0, null).size());
    }

    @Test
    public void schedulesAndPostsTheReminder() throws Exception {
        AppUtils.scheduleAlarm(app, 5);
        List<WorkInfo> infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork("Alarm").get();
        assertEquals(1, infos.size());
        assertEquals(WorkInfo.State.ENQUEUED, infos.get(0).getState());
        assertTrue(infos.get(0).getTags().contains("Alarm"));

        // Builds the parameters by hand with empty input data and a synchronous executor
        // (Runnable::run), so doWork runs directly on the test thread without WorkManager.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 1, Runnable::run, null, null, null, null);
        assertEquals(ListenableWorker.Result.success(), new NotificationWorker(app, params).doWork());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must be posted by a single doWork call.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }
}
