/*
 * Robolectric tests for the practice hub and its four skill sessions on topic 2. `session` builds
 * the launch intent that the hub would send. `start` waits for the background phrase load to fill
 * `itemList`. `choose`, `pick` and `next` then answer through the real views. `stats` reads the
 * stored result back. `waitFor` is the shared pump: it sleeps and idles the main looper so that
 * work posted from other threads reaches the UI before assertions run.
 */
package com.example.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.database.DataAdapter;
import app.numbers.AppUtils;
import app.practice.MultipleChoiceView;
import app.practice.SentenceBuilderView;

import com.example.english.dto.PhraseItem;
import com.example.english.dto.StaDTO;
import com.google.android.gms.internal.mlkit_vision_digital_ink.hg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

/** The practice hub and its sessions, on the sample data's topic 2. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {
    /**
     * Topic 2 has shipped phrases; other topics are used only where a test needs an empty one.
     */
    static final int TOPIC = 2;

    /**
     * Polls at most 250 times, 20 ms apart (about five seconds), idling the main looper each round
     * so queued callbacks run. It then asserts the condition, so a load that never finishes fails
     * with "timed out" instead of passing silently.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Mirrors what the hub sends. Point 4 and mistake 2 are the starting values that later
     * assertions build on: a finished listening run stores 4 + 1 = 5, and a perfect meaning run
     * stores 2 + 1 = 3 mistakes.
     */
    static Intent session(Class<?> cls, int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        intent.putExtra("index", index);
        intent.putExtra("point", 4);
        intent.putExtra("mistake", 2);
        intent.putExtra("bundle_id", TOPIC);
        intent.putExtra("bundle_title", "Topic");
        intent.putExtra("bundle_index", true);
        return intent;
    }

    /**
     * `setup()` drives the activity through create, start and resume. Both detail activities fill
     * `itemList` later, so the test must wait before it reads `currentPhrase` or the choices.
     */
    static <T extends Activity> T start(Class<T> cls, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        if (activity instanceof PracticeDetail) waitFor(() -> ((PracticeDetail) activity).itemList != null);
        if (activity instanceof PracticeDetail1) waitFor(() -> ((PracticeDetail1) activity).itemList != null);
        return activity;
    }

    /**
     * Opens its own database connection rather than reading the activity's state, so the
     * assertions see what was actually written. It takes the first statistics row for the topic.
     */
    static StaDTO stats() {
        DataAdapter db = new DataAdapter(RuntimeEnvironment.getApplication(), 3);
        db.createDatabase();
        db.openDatabase();
        StaDTO stats = (StaDTO) db.getStatisticsByCategory(TOPIC).get(0);
        db.closeDatabase();
        return stats;
    }

    /**
     * The bottom layout becomes visible only once an answer has been graded.
     */
    static boolean resultShown(Activity a) {
        return a.findViewById(R.id.layout_bottom).getVisibility() == View.VISIBLE;
    }

    static String message(Activity a) {
        return ((TextView) a.findViewById(R.id.tv_answer)).getText().toString();
    }

    /**
     * Continue hides the result and advances to the next phrase. On the tenth right answer it also
     * ends the session.
     */
    static void next(Activity a) {
        a.findViewById(R.id.continue_button).performClick();
    }

    /** Taps the listening (or meaning) choice whose text is, or is not, the answer. */
    static void choose(Activity a, String answer, boolean right) {
        // Scans the four choices in order. With `right` false, the first choice whose text differs
        // from the answer, ignoring case, is tapped.
        for (int id : new int[]{R.id.choice_one, R.id.choice_two, R.id.choice_three, R.id.choice_four}) {
            TextView choice = a.findViewById(id);
            if (choice.getText().toString().equalsIgnoreCase(answer) == right) {
                choice.performClick();
                return;
            }
        }
        // Reached only when no choice fits, for example when every choice equals the answer and a
        // wrong one was asked for.
        throw new AssertionError("no choice");
    }

    @Test
    public void hubShowsEachSkillsRatingAndOpensItsSession() throws Exception {
        // Seeds a known rating for each skill before the hub loads, so each star bar can be
        // checked against its own value.
        DataAdapter db = new DataAdapter(RuntimeEnvironment.getApplication(), 3);
        db.createDatabase();
        db.openDatabase();
        db.updateStatistic(3, TOPIC, -1, "listening");
        db.updateStatistic(1, TOPIC, -1, "speaking");
        db.updateStatistic(2, TOPIC, -1, "reading");
        // The test expects this call's 5 to reach the sessions as their mistake extra, and the -1
        // calls to leave it alone.
        db.updateStatistic(4, TOPIC, 5, "writing");
        db.closeDatabase();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PracticeActivity.class);
        intent.putExtra("bundle_id", TOPIC);
        intent.putExtra("bundle_title", "Topic");
        intent.putExtra("bundle_index", true);
        intent.putExtra("bundle_plus_id", "");
        PracticeActivity hub = Robolectric.buildActivity(PracticeActivity.class, intent).setup().get();
        // The hub reads its statistics asynchronously. `stats` stays null until they arrive.
        waitFor(() -> hub.stats != null);
        assertEquals(3f, hub.listeningRating.getRating(), 0);
        assertEquals(1f, hub.speakingRating.getRating(), 0);
        assertEquals(2f, hub.readingRating.getRating(), 0);
        assertEquals(4f, hub.writingRating.getRating(), 0);

        hub.findViewById(R.id.btnSpeaking).performClick();
        Intent started = shadowOf(hub).getNextStartedActivity();
        assertEquals(PracticeDetail.class.getName(), started.getComponent().getClassName());
        // Speaking opens the shared detail activity with index 2, carrying its own rating 1 as the
        // point.
        assertEquals(2, started.getIntExtra("index", 0));
        assertEquals(1, started.getIntExtra("point", 0));
        assertEquals(5, started.getIntExtra("mistake", 0));
        assertEquals(TOPIC, started.getIntExtra("bundle_id", 0));
        assertTrue(started.getBooleanExtra("bundle_index", false));

        hub.findViewById(R.id.btnMeaning).performClick();
        started = shadowOf(hub).getNextStartedActivity();
        // Meaning is the only skill routed to the second detail activity, with index 3 and the
        // reading rating 2.
        assertEquals(PracticeDetail1.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("index", 0));
        assertEquals(2, started.getIntExtra("point", 0));

        // Writing asks how: item 1 is handwriting, item 0 typing.
        hub.findViewById(R.id.btnWriting).performClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // `performItemClick` needs a view, so one is taken from the adapter for the same position.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        started = shadowOf(hub).getNextStartedActivity();
        assertEquals(4, started.getIntExtra("index", 0));
        assertEquals(4, started.getIntExtra("point", 0));
        assertTrue(started.getBooleanExtra("hand", false));
    }

    @Test
    public void listeningSessionEndsAfterTenRightAnswers() throws Exception {
        // Index 1 selects the listening mode.
        PracticeDetail a = start(PracticeDetail.class, session(PracticeDetail.class, 1));

        // A wrong answer counts a mistake, leaves the progress and moves on to another phrase.
        String first = a.currentPhrase;
        choose(a, first, false);
        assertTrue(resultShown(a));
        assertEquals("You are wrong!", message(a));
        QuizTest.assertReadable(a.findViewById(R.id.tv_answer), a.findViewById(R.id.layout_bottom));
        // A wrong answer counts a mistake but leaves the progress bar unchanged.
        assertEquals(1, a.mistakeCount);
        assertEquals(0, a.progressBar.getProgress());
        next(a);
        assertFalse(resultShown(a));
        // Continue after a wrong answer still counts as an attempt.
        assertEquals(1, a.attempts);

        // Ten right answers in a row fill the bar from 1 to 10.
        for (int i = 1; i <= 10; i++) {
            choose(a, a.currentPhrase, true);
            assertNotEquals("You are wrong!", message(a));
            QuizTest.assertReadable(a.findViewById(R.id.tv_answer), a.findViewById(R.id.layout_bottom));
            assertEquals(i, a.progressBar.getProgress());
            // No dialog appears during a run; the end dialog shows only after the tenth Continue.
            assertEquals(null, ShadowDialog.getLatestDialog());
            next(a);
        }
        // The tenth Continue stores the skill (point + 1), no perfect mark, and counts the day.
        StaDTO stats = stats();
        assertEquals(5, stats.listening);
        // The listening test expects a count of 1 stored for today's date once the session ends.
        assertEquals(1, hg.w(a).v(AppUtils.formatTodayDate()));
        Dialog end = ShadowDialog.getLatestDialog();
        assertTrue(end.isShowing());
        // The message quotes the one mistake made at the start of the run.
        assertEquals("You have completed the quiz with 1 mistake!",
                ((TextView) end.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) end).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button's finish is posted, so the looper is idled before `isFinishing` is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void speakingGradesTheRecognizersResults() throws Exception {
        // Index 2 selects the speaking mode, where the microphone launches the system recognizer.
        PracticeDetail a = start(PracticeDetail.class, session(PracticeDetail.class, 2));
        View mic = a.findViewById(R.id.animated_icon);
        long t = SystemClock.uptimeMillis();
        // Pressing the microphone without the record permission requests it with code 100.
        mic.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(100, shadowOf(a).getLastRequestedPermission().requestCode);
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Robolectric does not call back on its own, so the grant is delivered by hand, and that
        // delivery starts the recognizer activity.
        a.onRequestPermissionsResult(100, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        // The recognizer is asked for the Mandarin language tag.
        assertEquals("cmn-Hans-CN", asked.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        // A cancelled recognition changes nothing.
        shadowOf(a).receiveResult(asked, Activity.RESULT_CANCELED, null);
        assertFalse(resultShown(a));

        // The expected answer is the phrase's first line with brackets and punctuation removed,
        // the same form the session grades against.
        String said = AppUtils.stripBracketsAndPunctuation(a.currentPhrase.split("\n")[0]);
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, results(said));
        assertTrue(resultShown(a));
        assertNotEquals("You are wrong!", message(a));
        // One right answer moves the bar to 1.
        assertEquals(1, a.progressBar.getProgress());
        // The feedback line echoes what was heard.
        assertEquals("You answered: " + said, ((TextView) a.findViewById(R.id.feedback)).getText().toString());
        next(a);

        // Only the first, best alternative is graded: a second one leaves the right phrase right.
        said = AppUtils.stripBracketsAndPunctuation(a.currentPhrase.split("\n")[0]);
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, results(said, said));
        assertNotEquals("You are wrong!", message(a));
        assertEquals(0, a.mistakeCount);
    }

    @Test
    public void inAppRecognizerGradesTheFirstLineAsItIs() throws Exception {
        // Registering a service for the recognition interface makes the package manager report an
        // on-device recognizer. That sends the second detail activity down its in-app
        // `SpeechRecognizer` path instead of the system activity.
        ResolveInfo service = new ResolveInfo();
        service.serviceInfo = new ServiceInfo();
        service.serviceInfo.packageName = "recognizer";
        service.serviceInfo.name = "Recognizer";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), service);
        PracticeDetail1 a = start(PracticeDetail1.class, session(PracticeDetail1.class, 2));
        // The menu switch turns on `textTapEnabled`.
        shadowOf(a).clickMenuItem(R.id.app_bar_switch);
        assertTrue(a.textTapEnabled);
        long t = SystemClock.uptimeMillis();
        View mic = a.findViewById(R.id.animated_icon);
        // Holding the mic starts listening, and ending the touch stops it.
        mic.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(a.speechHelper.listening);
        // A parent taking the gesture cancels the press, which ends listening as a release does.
        mic.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, 1, 1, 0));
        assertFalse(a.speechHelper.listening);
        ShadowSpeechRecognizer recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        // The in-app recognizer gets the same language tag as the system one.
        assertEquals("cmn-Hans-CN", recognizer.getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        Bundle heard = new Bundle();
        heard.putStringArrayList("results_recognition", new ArrayList<>(Arrays.asList(a.currentPhrase.split("\n")[0])));
        // Partial results go straight into the feedback line without being graded.
        recognizer.triggerOnPartialResults(heard);
        assertEquals(a.currentPhrase.split("\n")[0], ((TextView) a.findViewById(R.id.feedback)).getText().toString());
        // The first alternative is the first line alone; the second, the whole multi-line phrase,
        // is not what makes the answer right.
        heard.putStringArrayList("results_recognition", new ArrayList<>(Arrays.asList(a.currentPhrase.split("\n")[0], a.currentPhrase)));
        recognizer.triggerOnResults(heard);
        assertNotEquals("You are wrong!", message(a));
        assertEquals(1, a.progressCount);

        // Recognizer errors are reported as a toast and do not grade the phrase.
        recognizer.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        assertEquals("No match", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fewerThanFourPhrasesGiveFewerChoicesAndHideTheRest() throws Exception {
        PracticeDetail a = start(PracticeDetail.class, session(PracticeDetail.class, 1));
        // Built directly so it can be given a list shorter than four phrases.
        MultipleChoiceView view = new MultipleChoiceView(a);
        ArrayList<PhraseItem> two = new ArrayList<>(a.itemList.subList(0, 2));
        // The first of the two phrases is the answer; its display text comes from
        // `pickPhraseText`.
        String answer = AppUtils.pickPhraseText(a.getPackageName(), two.get(0));
        // Off the main thread, so a question that never ends fails the test instead of hanging it.
        Thread asking = new Thread(() -> view.showQuestion(answer, two));
        asking.setDaemon(true);
        asking.start();
        // Waits at most ten seconds.
        asking.join(10000);
        assertFalse("showQuestion never returned", asking.isAlive());
        ArrayList<String> shown = new ArrayList<>();
        // Only visible choices count; with two phrases, two choices must show and two stay hidden.
        for (TextView choice : new TextView[]{view.choiceOne, view.choiceTwo, view.choiceThree, view.choiceFour}) {
            if (choice.getVisibility() == View.VISIBLE) shown.add(choice.getText().toString());
        }
        // Both sides are sorted because the choice order is shuffled.
        Collections.sort(shown);
        ArrayList<String> both = new ArrayList<>(Arrays.asList(answer, AppUtils.pickPhraseText(a.getPackageName(), two.get(1))));
        Collections.sort(both);
        assertEquals(both, shown);
    }

    /**
     * Builds a recognizer reply carrying the given alternatives in order, best first.
     */
    static Intent results(String... said) {
        return new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(said)));
    }

    @Test
    public void readingBuildsThePhraseFromItsPieces() throws Exception {
        // Index 3 selects the reading mode, which builds the phrase from tapped word tiles.
        PracticeDetail a = start(PracticeDetail.class, session(PracticeDetail.class, 3));
        SentenceBuilderView view = a.findViewById(R.id.workspace_view);
        // A phrase whose pieces are all alike cannot be built wrongly: answer it right first.
        while (new java.util.HashSet<>(view.originalWords).size() < 2) {
            pick(view, view.originalWords);
            next(a);
        }
        int right = a.progressCount;
        // Rotating by one gives a different order whenever at least two distinct words exist. For
        // example, a b c becomes c a b.
        ArrayList<String> rotated = new ArrayList<>(view.originalWords);
        Collections.rotate(rotated, 1);
        pick(view, rotated);
        assertEquals("You are wrong!", message(a));
        assertEquals(1, a.mistakeCount);
        next(a);

        // Right after the wrong try, the same tiles in their original order must be graded right.
        pick(view, view.originalWords);
        assertNotEquals("You are wrong!", message(a));
        assertEquals(right + 1, a.progressCount);
        // The test expects the first tile slot to be empty after a right answer.
        assertEquals(0, view.gridView.getTextViewAt(0).getText().length());
    }

    /** Taps the word options in the given order; each option can be used once. */
    static void pick(SentenceBuilderView view, ArrayList<String> words) {
        // `used` lets a repeated word match a different tile each time it appears. Without it,
        // both copies of a doubled word would hit the first tile.
        boolean[] used = new boolean[words.size()];
        for (String word : words) {
            // Assumes the grid offers one tile per word, so the same index range covers both.
            for (int i = 0; i < words.size(); i++) {
                TextView option = view.gridView.getTextViewAt(i);
                if (!used[i] && option.getText().toString().equals(word)) {
                    used[i] = true;
                    option.performClick();
                    break;
                }
            }
        }
    }

    @Test
    public void typedWritingIgnoresSpacesSlashesAndCase() throws Exception {
        // Index 4 with `hand` false selects typed writing rather than handwriting.
        Intent intent = session(PracticeDetail.class, 4);
        intent.putExtra("hand", false);
        PracticeDetail a = start(PracticeDetail.class, intent);
        EditText input = a.findViewById(R.id.writingInput);
        String phrase = AppUtils.stripBracketsAndPunctuation(a.currentPhrase.split("\n")[0]);
        // Splitting on the empty string yields single characters, so "ab" becomes " A B / ". The
        // answer therefore adds spaces, upper case and a slash around the real letters, and is
        // still graded right.
        input.setText(" " + String.join(" ", phrase.toUpperCase().split("")) + " / ");
        a.findViewById(R.id.btnWritingCheck).performClick();
        assertNotEquals("You are wrong!", message(a));
        assertEquals(1, a.progressCount);
        next(a);

        // A leading extra letter must make the answer wrong.
        input.setText("x" + a.currentPhrase);
        a.findViewById(R.id.btnWritingCheck).performClick();
        assertEquals("You are wrong!", message(a));
        // The echoed answer is trimmed, so the phrase's trailing whitespace does not show.
        assertEquals("You answered: x" + a.currentPhrase.trim(), ((TextView) a.findViewById(R.id.feedback)).getText().toString());
        assertEquals(1, a.mistakeCount);
    }

    @Test
    public void meaningSessionStoresAPerfectRunAndMeetsTheDaysGoal() throws Exception {
        // A goal target of one session per day means this run alone should meet it.
        SharedPreferences prefs = (SharedPreferences) hg.w(RuntimeEnvironment.getApplication()).h;
        prefs.edit().putString("goal_target", "1").commit();
        PracticeDetail1 a = start(PracticeDetail1.class, session(PracticeDetail1.class, 3));
        // In meaning mode the asked phrase is the item's `vietnamese` text.
        assertEquals(a.currentItem.vietnamese, a.currentPhrase);
        for (int i = 1; i <= 10; i++) {
            choose(a, a.currentPhrase, true);
            next(a);
        }
        StaDTO stats = stats();
        // A run with no mistakes raises the reading value from 4 to 5 and the stored mistake value
        // from 2 to 3.
        assertEquals(5, stats.reading);
        assertEquals(3, stats.mistake);
        // The first session of the day meets a goal of one.
        assertTrue(prefs.contains("com.fun.chinese:goal_complete"));
        assertEquals("You have completed the quiz with 0 mistake!",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aTopicWithoutPhrasesSaysSoAndCloses() throws Exception {
        Intent intent = session(PracticeDetail.class, 1);
        // Topic 9999 has no phrases, so loading yields an empty list.
        intent.putExtra("bundle_id", 9999);
        PracticeDetail a = Robolectric.buildActivity(PracticeDetail.class, intent).setup().get();
        // The dialog shows only after the load returns, so the test waits for it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No data, please try another part!",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The session layout is never built for an empty topic.
        assertEquals(null, a.findViewById(R.id.workspace_view));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }
}
