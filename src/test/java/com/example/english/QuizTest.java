/*
 * Drives two quiz screens under Robolectric: the paged topic quiz (QuizActivity1) and the timed
 * quiz (QuizDetail). Every UI action is followed by a drain of the main looper, so posted work
 * such as score updates and page changes has run before the assertions read the activities' public
 * fields. The paged tests go through startPagedQuiz, which blocks until the phrases arrive from
 * background loading. They then move page by page with pick or speak, Check and Continue, calling
 * page() after each move so a second of looper time can settle the pager. The timed test measures
 * its delays in looper time, not wall time.
 */
package com.example.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.google.android.gms.internal.mlkit_vision_digital_ink.hg;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import practice.PracticeItemView;
import practice.PracticeTapView;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * Polls up to 500 times at 10 ms, about five seconds of wall time, and drains the main looper
     * each round so results posted from another thread get delivered; the final assert fails the
     * test if the condition never held.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Idling after the click runs whatever the click posted, so callers can assert on the result
     * straight away.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Asserting the current item first reports a pager that did not move, instead of failing later
     * on a null view; the page itself is found by the tag "myView" plus its position, e.g.
     * "myView2".
     */
    private static View page(QuizActivity1 quiz, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(position, quiz.viewPager.getCurrentItem());
        return quiz.viewPager.findViewWithTag("myView" + position);
    }

    /** Taps the right option, or one that is not right. */
    private static void pick(PracticeItemView page, boolean right) {
        // Only visible options count, and the text must equal page.expected exactly; the first
        // option whose match equals right is tapped, so with right false this is the first visible
        // wrong option.
        for (TextView option : page.options) {
            if (option.getVisibility() == View.VISIBLE && option.getText().toString().equals(page.expected) == right) {
                click(option);
                return;
            }
        }
        throw new AssertionError("no such option");
    }

    /** Speaks on the speaking page: grant of request 100, then the system recognizer's answer. */
    private static void speak(QuizActivity1 quiz, PracticeTapView page, String said) {
        // The order matters: the voice tap comes first, then request code 100 is answered as
        // granted, and only then is the recognizer intent expected among the started activities.
        click(page.findViewById(R.id.quizVoice));
        quiz.onRequestPermissionsResult(100, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent asked = shadowOf(quiz).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        // EXTRA_RESULTS carries a single candidate, so the activity sees exactly the text passed
        // as said.
        Intent data = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(said)));
        shadowOf(quiz).receiveResult(asked, Activity.RESULT_OK, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Check must be enabled before it is tapped; afterwards the score field, its text and the
     * change text must agree. The change is compared as text, so a loss reads "-3" and a gain "5"
     * with no plus sign.
     */
    private static void checkScore(QuizActivity1 quiz, int score, String change) {
        assertTrue(quiz.checkButton.isEnabled());
        click(quiz.checkButton);
        assertEquals(score, quiz.score);
        assertEquals(String.valueOf(score), quiz.scoreText.getText().toString());
        assertEquals(change, quiz.scoreChangeText.getText().toString());
        assertEquals(View.VISIBLE, quiz.feedbackPanel.getVisibility());
    }

    /** The paged quiz on topic two, once its phrases have loaded. */
    private static QuizActivity1 startPagedQuiz() throws InterruptedException {
        // Topic 2 with the title "Topic two"; that title also becomes part of the high-score
        // preference key checked at the end.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizActivity1.class)
                .putExtra("bundle_id", 2).putExtra("bundle_title", "Topic two")
                .putExtra("bundle_index", true).putExtra("bundle_plus_id", "");
        // setup() runs create, start and resume, but the phrases arrive later, hence the wait.
        QuizActivity1 quiz = Robolectric.buildActivity(QuizActivity1.class, intent).setup().get();
        waitFor(() -> quiz.phrases.size() > 0);
        return quiz;
    }

    @Test
    public void pagedQuizScoresATopicsPhrasesAndRestartsWithAgain() throws Exception {
        QuizActivity1 quiz = startPagedQuiz();
        int pages = quiz.phrases.size();
        // The walk below expects pages 0 and 1 to be choice pages and page 2 a speaking page, and
        // the total must be a multiple of three.
        assertEquals(0, pages % 3);
        assertEquals("1/" + pages, quiz.counterText.getText().toString());
        assertEquals(View.VISIBLE, quiz.checkButton.getVisibility());

        // A wrong answer at 0 keeps 0; Try Again stays on the page, which takes a new pick.
        PracticeItemView first = (PracticeItemView) page(quiz, 0);
        pick(first, false);
        checkScore(quiz, 0, "-3");
        assertEquals("Try Again", quiz.continueButton.getText().toString());
        click(quiz.continueButton);
        assertEquals(0, quiz.viewPager.getCurrentItem());
        // The same page view takes a second pick after Try Again, and this one scores 0 + 5 = 5.
        pick(first, true);
        checkScore(quiz, 5, "5");
        click(quiz.continueButton);
        // The counter is one-based, so index 1 shows "2/" plus the total.
        assertEquals("2/" + pages, quiz.counterText.getText().toString());

        pick((PracticeItemView) page(quiz, 1), true);
        // 5 + 5 = 10.
        checkScore(quiz, 10, "5");
        click(quiz.continueButton);

        // The speaking page: what was said must be the phrase itself.
        PracticeTapView third = (PracticeTapView) page(quiz, 2);
        assertTrue(quiz.typingMode);
        speak(quiz, third, "nothing like it");
        // Here the full penalty applies: 10 - 3 = 7.
        checkScore(quiz, 7, "-3");
        click(quiz.continueButton);
        // Saying back the shown displayText scores 7 + 5 = 12.
        speak(quiz, third, quiz.displayText);
        checkScore(quiz, 12, "5");
        click(quiz.continueButton);
        // The wrong answer kept page 2 through Try Again, so only this second Continue reaches
        // index 3.
        assertEquals(3, quiz.viewPager.getCurrentItem());

        // Next skips the remaining pages; after the last one the finish dialog shows.
        while (ShadowAlertDialog.getLatestAlertDialog() == null) {
            // Next changes no score, so the total stays 12 through the remaining pages.
            click(quiz.nextButton);
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message must match exactly, trailing space included.
        assertEquals("You have completed the quiz with 12 score! ", shadowOf(dialog).getMessage().toString());
        SharedPreferences prefs = (SharedPreferences) hg.w(quiz).h;
        // The key is the fixed prefix joined to the bundle title with no separator, so each topic
        // keeps its own best score.
        assertEquals(12, prefs.getInt("com.fun.chinese:high_score" + "Topic two", 0));
        assertEquals("12", quiz.highScoreText.getText().toString());

        // The positive button restarts the quiz: score and its text go back to 0, the counter to
        // the first page, and page 0 is a choice page again.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, quiz.score);
        assertEquals("0", quiz.scoreText.getText().toString());
        assertEquals("1/" + pages, quiz.counterText.getText().toString());
        assertTrue(page(quiz, 0) instanceof PracticeItemView);
    }

    /** Text that reads on its panel: a contrast of 3:1 at least. */
    static void assertReadable(TextView text, View panel) {
        // The panel must have a plain ColorDrawable background or the cast fails, and that colour
        // must be fully opaque, since calculateContrast rejects a translucent background; the
        // ratio runs from 1 to 21.
        int background = ((ColorDrawable) panel.getBackground()).getColor();
        assertTrue(ColorUtils.calculateContrast(text.getCurrentTextColor(), background) >= 3);
    }

    private static Rect onScreen(View view) {
        // Window coordinates make rects of views in different parents comparable; e.g. a 100 by 40
        // view at (20, 300) gives Rect(20, 300, 120, 340).
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pagedQuizOnAPhoneShowsFourWholeOptionsAndReadableFeedback() throws Exception {
        QuizActivity1 quiz = startPagedQuiz();
        PracticeItemView first = (PracticeItemView) page(quiz, 0);
        Rect pager = onScreen(quiz.viewPager);
        for (TextView option : first.options) {
            // Whole: inside the pager and not squeezed below the height of one line.
            assertTrue(pager.contains(onScreen(option)));
            // Every option must be as tall as the first, so one squeezed option fails even when it
            // lies inside the pager.
            assertEquals(first.options[0].getHeight(), option.getHeight());
        }

        // Both feedback states are checked: a wrong pick first, then a right one.
        for (boolean right : new boolean[]{false, true}) {
            pick(first, right);
            click(quiz.checkButton);
            assertReadable(quiz.feedbackText, quiz.bottomPanel);
            // Continue covers Check and Next, and nothing shows through it.
            Rect cover = onScreen(quiz.continueButton);
            assertTrue(cover.contains(onScreen(quiz.checkButton)) && cover.contains(onScreen(quiz.nextButton)));
            // OPAQUE means the drawable has no transparent pixels, so the buttons beneath cannot
            // show through.
            assertEquals(PixelFormat.OPAQUE, quiz.continueButton.getBackground().getOpacity());
            // After the wrong pick this is Try Again, which keeps page 0, so the right pick lands
            // on the same first page.
            click(quiz.continueButton);
        }
    }

    private static TextView option(QuizDetail quiz, boolean right) {
        // Unlike pick, this ignores case when comparing with correctAnswer and does not check
        // visibility; the four options are tried in order.
        for (TextView option : new TextView[]{quiz.option1, quiz.option2, quiz.option3, quiz.option4}) {
            if (option.getText().toString().equalsIgnoreCase(quiz.correctAnswer) == right) {
                return option;
            }
        }
        throw new AssertionError("no such option");
    }

    @Test
    public void timedQuizCountsRightAnswersUntilAWrongOneOrTheTimeRunsOut() throws Exception {
        // No extras are passed; correctAnswer stays null until the first question has loaded.
        QuizDetail quiz = Robolectric.buildActivity(QuizDetail.class).setup().get();
        waitFor(() -> quiz.correctAnswer != null);
        assertEquals(View.VISIBLE, quiz.overlayLayout.getVisibility());

        click(option(quiz, true));
        // Each answer gets 100 ms of looper time before the next lookup, so the lookup sees the
        // question that follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        click(option(quiz, true));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(2, quiz.score);
        assertEquals("Score: 2", quiz.scoreText.getText().toString());

        // A wrong answer ends the round within 500 ms of looper time, and the result reads "Time's
        // up" although the time did not run out; the score keeps the two right answers.
        click(option(quiz, false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, quiz.resultLayout.getVisibility());
        assertEquals("Time's up", quiz.timeText.getText().toString());
        assertEquals("Score: 2", quiz.headerText.getText().toString());
        SharedPreferences prefs = (SharedPreferences) quiz.settings.h;
        // Unlike the paged quiz, this key has no title suffix.
        assertEquals(2, prefs.getInt("com.fun.chinese:high_score", 0));

        // Play again with no answer: the round ends after ten seconds and the high score stays.
        click(quiz.findViewById(R.id.playAgainButton));
        assertEquals(View.GONE, quiz.resultLayout.getVisibility());
        assertEquals(0, quiz.score);
        // Looper time is simulated, so the ten seconds pass at once: 9 s falls just short, and the
        // last 1 s ends the round at exactly ten.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(View.GONE, quiz.resultLayout.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, quiz.resultLayout.getVisibility());
        assertEquals("Score: 0", quiz.headerText.getText().toString());
        // A round scoring 0 leaves the stored 2 in place, and the footer shows that stored best.
        assertEquals("High Score 2", quiz.footerText.getText().toString());
        assertEquals(2, prefs.getInt("com.fun.chinese:high_score", 0));
    }
}
