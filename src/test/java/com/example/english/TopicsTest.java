/*
 * Walks the other-topics screens: the topic list, one topic's phrases, favourites and search.
 * openTopic taps a list row, follows the started intent and waits for the detail's adapter,
 * because phrases load off the main thread. The tests then read the activities' public fields
 * directly. Playback runs on Robolectric's shadow media player, whose timing comes from the media
 * info set in the test.
 */
package com.example.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.core.view.GravityCompat;

import app.numbers.AppUtils;

import com.example.english.dto.PhraseItem;
import com.google.android.gms.internal.mlkit_vision_digital_ink.hg;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class TopicsTest {

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 250 times at 20 ms, about five seconds, and drains the main looper each
        // round.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static <T extends android.app.Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Opens the topic at position from the 185 topics, the way a row tap does. */
    static ExPhraseDetail openTopic(ExPhraseAtivity topics, int position) throws InterruptedException {
        ListView list = topics.listView;
        assertEquals(185, list.getAdapter().getCount());
        // No row view is passed, so the click handler must work from the position alone.
        list.performItemClick(null, position, position);
        Intent next = shadowOf(topics).getNextStartedActivity();
        assertEquals(ExPhraseDetail.class.getName(), next.getComponent().getClassName());
        // Ids are one-based, e.g. the row at position 1 opens topic 2.
        assertEquals(position + 1, next.getIntExtra("bundle_id", 0));
        ExPhraseDetail detail = start(ExPhraseDetail.class, next);
        waitFor(() -> detail.adapter != null);
        return detail;
    }

    @Test
    public void aTopicFromTheDrawerListsItsPhrasesSpeaksThemAndOpensItsMenuScreens() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        main.drawerLayout.openDrawer(GravityCompat.START);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The drawer entry is matched by its exact display text.
        StartTest.tapMenuEntry(main.findViewById(R.id.menu_fragment), "Chủ đề khác");
        Intent toTopics = shadowOf(main).getNextStartedActivity();
        assertEquals(ExPhraseAtivity.class.getName(), toTopics.getComponent().getClassName());
        ExPhraseDetail detail = openTopic(start(ExPhraseAtivity.class, toTopics), 1);
        assertTrue(detail.phrases.size() > 0);
        for (Object o : detail.phrases) {
            // Every listed phrase must belong to topic 2, which categoryId holds as the string
            // "2".
            assertEquals("2", ((PhraseItem) o).categoryId);
        }

        // Every data source reports a 1000 ms duration and a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        detail.listView.performItemClick(null, 0, 0);
        PhraseItem item = (PhraseItem) detail.phrases.get(0);
        // The expected URL uses the same text that AppUtils.pickPhraseText picks for this package,
        // URL-encoded as UTF-8, with tl=zh.
        String url = "https://translate.google.com/translate_tts?ie=UTF-8&q="
                + URLEncoder.encode(AppUtils.pickPhraseText(detail.getPackageName(), item), "UTF-8")
                + "&tl=zh&client=tw-ob";
        assertEquals(DataSource.toDataSource(url), shadowOf(detail.mediaPlayer).getDataSource());
        assertEquals(0, detail.adapter.selectedPosition);
        // The stream is prepared off the UI thread and starts once ready; the next tap releases it.
        MediaPlayer first = detail.mediaPlayer;
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(first).getState());
        // Preparation is asynchronous, so the player stays PREPARING until looper time passes;
        // 2000 ms covers preparing and the whole 1000 ms clip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(first).getState());
        detail.listView.performItemClick(null, 1, 1);
        // Tapping another row must release the earlier player, leaving it in END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());

        int[] items = {R.id.action_topic_quiz_hub, R.id.action_topic_quiz, R.id.action_topic_practice};
        // Each menu item is paired by index with the activity it must start, and every start must
        // carry topic 2 and bundle_index true.
        Class[] targets = {com.example.english.newquiz.QuizHubActivity.class, QuizActivity1.class, PracticeActivity.class};
        for (int i = 0; i < items.length; i++) {
            detail.onOptionsItemSelected(new RoboMenuItem(items[i]));
            Intent next = shadowOf(detail).getNextStartedActivity();
            assertEquals(targets[i].getName(), next.getComponent().getClassName());
            assertEquals(2, next.getIntExtra("bundle_id", 0));
            assertTrue(next.getBooleanExtra("bundle_index", false));
        }

        // The test only requires that selecting menuItem inverts the value returned by
        // hg.w(detail).z().
        boolean on = hg.w(detail).z();
        assertNotNull(detail.menuItem);
        detail.onOptionsItemSelected(detail.menuItem);
        assertEquals(!on, hg.w(detail).z());
    }

    @Test
    public void aStarSetOnATopicShowsInFavourites() throws Exception {
        ExPhraseDetail detail = openTopic(start(ExPhraseAtivity.class, new Intent()), 3);
        // The first phrase with favorite 0 is chosen, so the click sets a star rather than
        // clearing one; if every phrase were a favourite, row would stay -1 and get(-1) would
        // throw.
        int row = -1;
        for (int i = 0; i < detail.phrases.size() && row < 0; i++) {
            if (((PhraseItem) detail.phrases.get(i)).favorite == 0) row = i;
        }
        PhraseItem item = (PhraseItem) detail.phrases.get(row);
        // getView builds a fresh row with no recycled view, and its star button must store the
        // change where a new topics screen can read it.
        detail.adapter.getView(row, null, detail.listView).findViewById(R.id.btnFavorites).performClick();

        ExPhraseAtivity topics = start(ExPhraseAtivity.class, new Intent());
        topics.onOptionsItemSelected(new RoboMenuItem(R.id.action_favorite));
        Intent next = shadowOf(topics).getNextStartedActivity();
        assertEquals(ExPhraseDetailFav.class.getName(), next.getComponent().getClassName());
        // The favourites also load off the main thread, so the adapter is awaited before phrases
        // is read.
        ExPhraseDetailFav fav = start(ExPhraseDetailFav.class, next);
        waitFor(() -> fav.adapter != null);
        boolean found = false;
        for (Object o : fav.phrases) {
            // Items from the other screen are matched by id, not by reference.
            found |= ((PhraseItem) o).id == item.id;
        }
        assertTrue(found);
    }

    @Test
    public void searchNarrowsTheListAsOneTypes() throws Exception {
        ExPhraseAtivity topics = start(ExPhraseAtivity.class, new Intent());
        topics.onOptionsItemSelected(new RoboMenuItem(R.id.action_topic_search));
        Intent next = shadowOf(topics).getNextStartedActivity();
        assertEquals(ExPhraseDetailSearch.class.getName(), next.getComponent().getClassName());
        ExPhraseDetailSearch search = start(ExPhraseDetailSearch.class, next);
        waitFor(() -> search.adapter != null);
        int all = search.phrases.size();
        // Before any query, every phrase counts as a unique result.
        assertEquals(all, search.uniqueResults.size());

        String query = ((PhraseItem) search.phrases.get(0)).search;
        EditText box = search.findViewById(R.id.et_topic_search);
        // The upper-cased query tests that matching ignores case; setText notifies text watchers
        // at once, so the list is checked without idling.
        box.setText(query.toUpperCase());
        assertTrue(search.phrases.size() > 0 && search.phrases.size() < all);
        for (Object o : search.phrases) {
            assertTrue(((PhraseItem) o).search.toLowerCase().contains(query.toLowerCase()));
        }
        // The adapter keeps the query in lower case, e.g. typing "ABC" leaves filter "abc".
        assertEquals(query.toLowerCase(), search.adapter.filter);

        box.setText("");
        // Clearing the box brings back the full list.
        assertEquals(all, search.phrases.size());
        assertNotNull(search.listView.getAdapter());
    }
}
