/*
 * Exercises the screens built on PhrasePlayerActivity (category detail, favourites and search) and
 * the recording screen. Screens are opened directly by intent or as the main screen's grid and
 * drawer open them, and waitFor idles until the adapter is set. Playback is checked through
 * ShadowMediaPlayer's data source. A phrase's voice name resolves to a raw resource when one
 * ships; otherwise it resolves to a text-to-speech URL built from the Chinese text. Other tests
 * cover a star surviving a reopen, row styling from preferences, per-phrase recording paths and a
 * denied record permission.
 */
package com.example.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;

import app.lesson.PhrasePlayerActivity;
import app.numbers.AppUtils;

import com.example.english.dto.PhraseItem;

import java.io.IOException;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PhrasesTest {

    @Before
    public void setUp() {
        // Every source "plays" for one second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Idles before sleeping, for up to 500 × 10 ms, and fails with "timed out" if the
        // condition never holds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static <T extends PhrasePlayerActivity> T open(Class<T> cls, Intent intent) throws InterruptedException {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        T activity = controller.get();
        // A non-null adapter is the sign that the screen's phrases have loaded.
        waitFor(() -> activity.adapter != null);
        return activity;
    }

    static PhraseDetail openCategory(int id) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhraseDetail.class)
                .putExtra("bundle_id", id).putExtra("bundle_title", "Chào hỏi");
        return open(PhraseDetail.class, intent);
    }

    /** Opens the category in the main screen's grid cell at position, as a tap on it does. */
    static PhraseDetail fromGrid(int position) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the grid has a cell at the requested position before tapping it.
        waitFor(() -> main.gridView.getAdapter() != null && main.gridView.getAdapter().getCount() > position);
        main.gridView.performItemClick(null, position, position);
        PhraseDetail detail = open(PhraseDetail.class, shadowOf(main).getNextStartedActivity());
        // The opened screen shows the "bundle_title" it was given as its title.
        assertEquals(detail.getIntent().getStringExtra("bundle_title"), detail.getTitle().toString());
        return detail;
    }

    /** Opens a screen from the main screen's drawer entry of that name. */
    static <T extends PhrasePlayerActivity> T fromDrawer(String name, Class<T> cls) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.drawerLayout.openDrawer(GravityCompat.START);
        // 500 ms lets the drawer finish opening so its menu is laid out before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // StartTest.tapMenuEntry finds the entry by its visible name inside menu_fragment.
        StartTest.tapMenuEntry(main.findViewById(R.id.menu_fragment), name);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return open(cls, next);
    }

    static int rawVoice(Activity activity, PhraseItem item) {
        // getIdentifier returns 0 when no raw resource has that name. A null or empty voice also
        // gives 0, which selects the URL path.
        return AppUtils.isNullOrEmpty(item.voice) ? 0
                : activity.getResources().getIdentifier(item.voice, "raw", activity.getPackageName());
    }

    /** What a row tap must hand MediaPlayer: the shipped raw voice, else the TTS URL of the text. */
    static DataSource expectedSource(Activity activity, PhraseItem item) throws Exception {
        int raw = rawVoice(activity, item);
        if (raw != 0) {
            // The raw resource is addressed by its numeric id in an android.resource URI.
            return DataSource.toDataSource(activity, Uri.parse("android.resource://" + activity.getPackageName() + "/raw/" + raw));
        }
        // The Chinese text is URL-encoded as UTF-8, so its characters become percent escapes in
        // the q parameter.
        return DataSource.toDataSource("https://translate.google.com/translate_tts?ie=UTF-8&q="
                + URLEncoder.encode(item.chinese, "UTF-8") + "&tl=zh&client=tw-ob");
    }

    static void tapRow(PhrasePlayerActivity activity, int position) {
        activity.listView.performItemClick(null, position, position);
    }

    @Test
    public void rowTapPlaysRawVoiceOrSpeaksText() throws Exception {
        boolean raw = false, tts = false;
        // Walks up to three categories and stops once it has seen both a raw voice and a
        // text-to-speech row.
        for (int c = 0; c < 3 && !(raw && tts); c++) {
            PhraseDetail screen = fromGrid(c);
            for (int i = 0; i < screen.phrases.size(); i++) {
                PhraseItem item = (PhraseItem) screen.phrases.get(i);
                tapRow(screen, i);
                // A tap also moves the adapter's highlight to the tapped row.
                assertEquals(i, screen.adapter.selectedPosition);
                assertNotNull(screen.player);
                assertEquals(expectedSource(screen, item), shadowOf(screen.player).getDataSource());
                if (rawVoice(screen, item) != 0) raw = true; else tts = true;
            }
        }
        assertTrue("the shipped data plays both a raw voice and a TTS URL", raw && tts);
    }

    @Test
    public void selectedPhraseIsHighlightedUnderItsCategoryName() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhraseDetail.class)
                .putExtra("bundle_id", 1).putExtra("selected_id", 3);
        PhraseDetail activity = open(PhraseDetail.class, intent);
        // "selected_id" 3 highlights the row whose id is 3. Once used, the activity's selectedId
        // is back to 0.
        assertEquals(3, ((PhraseItem) activity.phrases.get(activity.adapter.selectedPosition)).id);
        assertEquals("Chào hỏi", activity.getTitle().toString());
        assertEquals(0, activity.selectedId);
    }

    @Test
    public void starSurvivesReopening() throws Exception {
        PhraseDetail activity = openCategory(1);
        PhraseItem first = (PhraseItem) activity.phrases.get(0);
        int before = first.favorite;
        activity.adapter.getView(0, null, activity.listView).findViewById(R.id.btnFavorites).performClick();
        // 1 - before flips 0 to 1 and 1 to 0.
        assertEquals(1 - before, first.favorite);
        // Finishing first means the reopened screen must read the star from storage, not from this
        // instance.
        activity.finish();

        PhraseItem reopened = (PhraseItem) openCategory(1).phrases.get(0);
        assertEquals(first.id, reopened.id);
        assertEquals(1 - before, reopened.favorite);

        // The sample data keeps another favourite, so the list opens with its adapter set.
        FavoriteDetail favorites = fromDrawer("Yêu thích", FavoriteDetail.class);
        // The phrase is in favourites exactly when this test starred it, that is, when it started
        // at 0.
        assertEquals(before == 0, favorites.phrases.stream().anyMatch(p -> ((PhraseItem) p).id == first.id));
    }

    @Test
    public void rowTakesSettingsAndCopiesItsText() throws Exception {
        // android.preference's default SharedPreferences is the same file the app reads the row
        // settings from.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("text_size", 30).putString("native_color", "#ff0000").putString("roma_color", "#00ff00").commit();
        PhraseDetail activity = openCategory(1);
        PhraseItem first = (PhraseItem) activity.phrases.get(0);
        View row = activity.adapter.getView(0, null, activity.listView);
        TextView text = row.findViewById(R.id.itemText);
        // The size is in sp, so the view holds 30 × scaledDensity pixels, compared within half a
        // pixel.
        assertEquals(30 * activity.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.5f);
        assertEquals(Color.RED, ((TextView) row.findViewById(R.id.itemTitle)).getCurrentTextColor());
        assertEquals(Color.GREEN, ((TextView) row.findViewById(R.id.itemRoman)).getCurrentTextColor());
        // The audio button's click puts the phrase's Chinese text on the clipboard.
        row.findViewById(R.id.btnAudio).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(first.chinese, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void eachPhraseKeepsItsOwnRecording() throws Exception {
        // The permission is granted first, so RecordActivity records at once without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PhraseDetail detail = openCategory(1);
        tapRow(detail, 3);
        PhraseItem item = (PhraseItem) detail.phrases.get(3);
        detail.findViewById(R.id.record).performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(RecordActivity.class.getName(), started.getComponent().getClassName());

        RecordActivity record = Robolectric.buildActivity(RecordActivity.class, started).setup().get();
        record.findViewById(R.id.btn_record).performClick();
        assertTrue(record.recording);
        ShadowMediaRecorder recorder = shadowOf(record.recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        String path = recorder.getOutputPath();
        // The recording is named after the phrase's voice plus ".mp3" in the app's files
        // directory.
        assertEquals(record.getFilesDir().getPath() + "/" + item.voice + ".mp3", path);
        record.findViewById(R.id.btn_record).performClick();
        // The second click stops recording and drops the recorder.
        assertTrue(!record.recording && record.recorder == null);

        // Another phrase has a file name of its own, which was never recorded: Play says so and speaks it.
        PhraseItem other = (PhraseItem) detail.phrases.get(4);
        String otherPath = record.getFilesDir().getPath() + "/" + other.voice + ".mp3";
        assertNotEquals(path, otherPath);
        // Setting this path as a source now throws, as a missing recording would.
        ShadowMediaPlayer.addException(DataSource.toDataSource(otherPath), new IOException("not recorded"));
        tapRow(detail, 4);
        MediaPlayer spoken = detail.player;
        detail.findViewById(R.id.play).performClick();
        // The player that failed is ended, the toast asks for a recording, and a new player speaks
        // the phrase instead.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(spoken).getState());
        assertEquals("Please record your voice first...", ShadowToast.getTextOfLatestToast());
        assertEquals(expectedSource(detail, other), shadowOf(detail.player).getDataSource());

        tapRow(detail, 3);
        detail.findViewById(R.id.play).performClick();
        // The phrase recorded earlier plays its own file.
        assertEquals(DataSource.toDataSource(path), shadowOf(detail.player).getDataSource());
    }

    @Test
    public void deniedRecordPermissionAsksAgainOrCloses() {
        RecordActivity record = Robolectric.buildActivity(RecordActivity.class, new Intent().putExtra("audio", "x"))
                .setup().get();
        // Started without the permission, RecordActivity asks for it with request code 200.
        assertEquals(200, shadowOf(record).getLastRequestedPermission().requestCode);
        // -1 is PackageManager.PERMISSION_DENIED, which brings up a dialog.
        record.onRequestPermissionsResult(200, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{-1});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's negative button closes the screen.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(record.isFinishing());
    }

    @Test
    public void searchNarrowsAndTapPlaysTheResult() throws Exception {
        SearchActivity search = fromDrawer("Tìm kiếm", SearchActivity.class);
        int all = search.adapter.getCount();
        PhraseItem target = (PhraseItem) search.phrases.get(all - 1);
        EditText query = search.findViewById(R.id.et_filter_query);
        // Types the search text of the last phrase in the full list.
        query.setText(target.search);
        int shown = search.adapter.getCount();
        // The filter keeps at least the target but fewer than all phrases.
        assertTrue(shown >= 1 && shown < all);
        for (int i = 0; i < shown; i++) {
            // The match is a case-insensitive "contains" on each phrase's search text.
            assertTrue(((PhraseItem) search.adapter.getItem(i)).search.toLowerCase().contains(target.search.toLowerCase()));
        }
        // The position is taken in the full phrases list, not the filtered adapter, and tapRow
        // passes that position to the list view.
        int at = search.phrases.indexOf(target);
        tapRow(search, at);
        assertEquals(expectedSource(search, target), shadowOf(search.player).getDataSource());
    }
}
