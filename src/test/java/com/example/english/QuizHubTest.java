/*
 * Robolectric tests for the quiz hub and the seven quiz kinds it opens in `SpecQuizActivity`, all
 * on topic 2. The hub passes the chosen kind as `quizType`. `start` launches that kind directly
 * and idles the main looper until the first `currentItem` arrives. Tests then locate answer views
 * by their text using the recursive `find`, and tap or touch them. `idle` advances the looper
 * clock so that animations and delayed grading run before the feedback text is read.
 */
package com.example.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.english.newquiz.QuizHubActivity;
import com.example.english.newquiz.SpecQuizActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

import app.quiz.BoardView;
import app.quiz.WordFlowLayout;
import app.quiz.Placement;
import app.quiz.QuizAnswerLayout;

@RunWith(RobolectricTestRunner.class)
public class QuizHubTest {

    /** Starts a quiz of the given kind on topic 2 (four shipped phrases) and waits for its first question. */
    private SpecQuizActivity start(int quizType) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecQuizActivity.class)
                .putExtra("quizType", quizType).putExtra("bundle_title", "Âm nhạc")
                .putExtra("bundle_index", true).putExtra("bundle_id", 2);
        SpecQuizActivity activity = Robolectric.buildActivity(SpecQuizActivity.class, intent).setup().get();
        // Polls up to 300 times, 10 ms apart, with no assertion, so a quiz that never loads fails
        // later on a null `currentItem`.
        for (int i = 0; i < 300 && activity.currentItem == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /** The view in the question area (at any depth) whose text is the given one. */
    private static TextView find(ViewGroup group, String text) {
        // Depth-first: the first matching view wins, so a text that appears twice returns its
        // earliest occurrence.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && text.equals(((TextView) child).getText().toString())) return (TextView) child;
            if (child instanceof ViewGroup) {
                TextView found = find((ViewGroup) child, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void idle(long millis) {
        // Advances the looper's clock, running anything posted with a delay up to that point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void hubStartsTheChosenKindOnItsTopic() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuizHubActivity.class)
                .putExtra("bundle_id", 2).putExtra("bundle_title", "Âm nhạc")
                .putExtra("bundle_index", true).putExtra("bundle_plus_id", "");
        QuizHubActivity hub = Robolectric.buildActivity(QuizHubActivity.class, intent).setup().get();
        LinearLayout kinds = hub.findViewById(R.id.quiz_kinds);
        // One row is shown per entry in `QUIZ_KINDS`.
        assertEquals(QuizHubActivity.QUIZ_KINDS.length, kinds.getChildCount());
        // The third row is kind 2, which becomes the `quizType` extra.
        kinds.getChildAt(2).performClick();
        Intent started = shadowOf(hub).getNextStartedActivity();
        assertEquals(SpecQuizActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("quizType", -1));
        assertEquals(2, started.getIntExtra("bundle_id", -1));
        assertTrue(started.getBooleanExtra("bundle_index", false));
    }

    @Test
    public void choiceQuizCountsRightAnswersAndEndsWithResults() throws Exception {
        SpecQuizActivity quiz = start(0);
        // Topic 2 ships four phrases, one question each.
        assertEquals(4, quiz.getQuestionCount());
        for (int i = 0; i < 4; i++) {
            find(quiz.questionArea, quiz.currentItem.korean).performClick();
            assertEquals("Chính xác!", quiz.feedbackText.getText().toString());
            quiz.feedbackNext.performClick();
        }
        AlertDialog results = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(results.isShowing());
        assertEquals(4, quiz.correctCount);
        // Dismissing the results dialog finishes the quiz once the looper runs its posted work.
        results.dismiss();
        idle(10);
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void wrongAnswerShowsTheAnswerAndARetryThatDoesNotCount() throws Exception {
        SpecQuizActivity quiz = start(0);
        String right = quiz.currentItem.korean;
        // Picks the first phrase whose text differs from the answer, so the tap is surely wrong.
        for (int i = 0; i < quiz.phrases.size(); i++) {
            if (!quiz.phrases.get(i).korean.equals(right)) {
                find(quiz.questionArea, quiz.phrases.get(i).korean).performClick();
                break;
            }
        }
        assertEquals("Chưa đúng! Đáp án: " + right, quiz.feedbackText.getText().toString());
        quiz.feedbackRetry.performClick();
        assertTrue(quiz.retryMode);
        // A right tap during retry marks the question answered but adds nothing to `correctCount`.
        find(quiz.questionArea, right).performClick();
        assertEquals(1, quiz.answeredCount);
        assertEquals(0, quiz.correctCount);
    }

    @Test
    public void listenAndChooseGradesTheTappedRow() throws Exception {
        SpecQuizActivity quiz = start(1);
        ((View) find(quiz.questionArea, quiz.currentItem.pinyinText).getParent()).performClick();
        assertEquals("Chính xác!", quiz.feedbackText.getText().toString());
    }

    @Test
    public void sentenceIsCheckedOnceEveryWordIsPlacedInOrder() throws Exception {
        SpecQuizActivity quiz = start(2);
        // Child 2 of the question area is the word bank.
        WordFlowLayout bank = (WordFlowLayout) quiz.questionArea.getChildAt(2);
        TextView check = find(quiz.questionArea, "Kiểm tra");
        String text = quiz.currentItem.korean;
        // Each character is a separate bank chip. Check stays disabled until the last one is
        // placed.
        for (int i = 0; i < text.length(); i++) {
            assertFalse(check.isEnabled());
            find(bank, String.valueOf(text.charAt(i))).performClick();
        }
        assertTrue(check.isEnabled());
        check.performClick();
        assertEquals("Chính xác!", quiz.feedbackText.getText().toString());
    }

    @Test
    public void theTappedCopyOfARepeatedWordIsTheOneTakenOut() throws Exception {
        SpecQuizActivity quiz = start(2);
        // Overwrites the answer with a sentence that repeats a character, then rebuilds the
        // question from it. Child 1 is the answer line and child 2 the bank.
        quiz.currentItem.korean = "谢你谢";
        quiz.questionArea.removeAllViews();
        quiz.buildSentence();
        WordFlowLayout line = (WordFlowLayout) quiz.questionArea.getChildAt(1);
        WordFlowLayout bank = (WordFlowLayout) quiz.questionArea.getChildAt(2);
        for (String word : new String[]{"谢", "你", "谢"}) {
            for (int i = 0; i < bank.getChildCount(); i++) {
                TextView chip = (TextView) bank.getChildAt(i);
                // Hidden chips were already placed, so only visible ones are tapped. This takes
                // the second 谢 from a fresh chip.
                if (chip.getVisibility() == View.VISIBLE && chip.getText().toString().equals(word)) {
                    chip.performClick();
                    break;
                }
            }
        }
        assertEquals("谢 你 谢", quiz.answerSentence);
        // Tapping the third placed chip removes that copy. If the first copy were removed instead,
        // the result would be "你 谢".
        line.getChildAt(2).performClick();
        assertEquals("谢 你", quiz.answerSentence);
    }

    @Test
    public void spokenAnswerFromTheRecognizerIsGraded() throws Exception {
        // The permission is granted before launch, so the mic listens at once without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SpecQuizActivity quiz = start(3);
        quiz.micButton.performClick();
        assertTrue(quiz.isListening);
        Bundle results = new Bundle();
        ArrayList<String> heard = new ArrayList<>();
        heard.add(quiz.currentItem.korean);
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, heard);
        // Delivering final results ends listening and grades the first one heard.
        shadowOf(quiz.speechListener.recognizer).triggerOnResults(results);
        assertFalse(quiz.isListening);
        assertEquals("Chính xác!", quiz.feedbackText.getText().toString());
    }

    @Test
    public void tappedSentenceSlidesOntoTheHeart() throws Exception {
        SpecQuizActivity quiz = start(4);
        find(quiz.questionArea, quiz.currentItem.korean).performClick();
        // Grading waits for the slide animation, so 600 ms are run before the feedback is read.
        idle(600);
        assertEquals("Chính xác!", quiz.feedbackText.getText().toString());
    }

    @Test
    public void handwritingAnswerIsGradedFromTheRecognizer() throws Exception {
        SpecQuizActivity quiz = start(5);
        idle(100);
        QuizAnswerLayout panel = quiz.answerLayout;
        // Sets the handwriting recognizer's candidates to the answer, so whatever is drawn reads
        // back as right.
        digitalink.InkRecognizer.setCandidates(quiz.currentItem.korean);
        View canvas = panel.drawingView;
        long t = SystemClock.uptimeMillis();
        // One stroke of down, move and up gives the recognizer ink to work on.
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60, 60, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 60, 60, 0));
        panel.findViewById(R.id.btnNext).performClick();
        // Recognition and grading are delayed, so 1.5 s are run first.
        idle(1500);
        assertEquals("Chính xác!", quiz.feedbackText.getText().toString());
    }

    @Test
    public void wordSearchMarksFoundWordsAndEndsWhenAllAreFound() throws Exception {
        SpecQuizActivity quiz = start(6);
        BoardView board = (BoardView) quiz.questionArea.getChildAt(1);
        // Called first, so the origin and cell size that `cell` reads are set before any touch
        // coordinates are computed.
        board.updateLayout();
        for (Placement word : new ArrayList<>(board.placedWords.values())) {
            android.graphics.Point first = word.path.get(0), last = word.path.get(word.path.size() - 1);
            long t = SystemClock.uptimeMillis();
            // A drag from the first cell to the last cell of a placed path selects that word.
            board.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cell(board, first.x, true), cell(board, first.y, false), 0));
            board.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, cell(board, last.x, true), cell(board, last.y, false), 0));
            board.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, cell(board, last.x, true), cell(board, last.y, false), 0));
        }
        // Every placed word is found, and each one counts as a right answer.
        assertEquals(quiz.boardWordCount, board.getFoundCount());
        assertEquals(quiz.boardWordCount, quiz.correctCount);
        idle(600);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Returns the centre of a cell on one axis. For example, origin 10, cell size 40 and index 2
     * give 10 + 2.5 × 40 = 110.
     */
    private static float cell(BoardView board, int index, boolean column) {
        return (column ? board.originX : board.originY) + (index + 0.5f) * board.cellSize;
    }
}
