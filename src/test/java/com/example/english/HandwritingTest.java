/*
 * Starts PracticeDetail in hand-writing mode, draws strokes on PracticeDrawing's canvas with
 * synthetic touch events, and sets what InkRecognizer returns through its static candidate list. A
 * Check click starts recognition. The test then idles the main looper past the one-second timeout,
 * so the returned text is graded before the counters, feedback text, text buffer and canvas are
 * inspected. Candidates are static, so @After empties them after every test.
 */
package com.example.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.practice.PracticeDrawing;

import digitalink.InkRecognizer;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Writing practice by hand: what is drawn and checked goes to the stand-in recognizer, and the
 * text it answers is graded as PracticeDrawing rules.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HandwritingTest {

    @After
    public void clearCandidates() {
        // With no arguments the list is emptied, so one test's candidates cannot reach the next.
        InkRecognizer.setCandidates();
    }

    /** PracticeDetail as RecordPromptListener starts it when writing by hand is chosen. */
    private static PracticeDetail startHandWriting() throws InterruptedException {
        // Extras as PracticeDetail reads them for writing by hand: "hand" true, category id 1 and
        // its title, and index 4.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PracticeDetail.class)
                .putExtra("index", 4).putExtra("hand", true).putExtra("bundle_id", 1)
                .putExtra("bundle_title", "Chào hỏi").putExtra("bundle_index", false);
        PracticeDetail detail = Robolectric.buildActivity(PracticeDetail.class, intent).setup().get();
        // The phrases load on a background thread and arrive on the main looper.
        for (int i = 0; i < 250 && detail.findViewById(R.id.workspace_view) == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    private static void drawStroke(View canvas) {
        long down = SystemClock.uptimeMillis();
        // One gesture, since all three events share the down time: it goes down at (20,20), moves
        // to (60,80) and lifts at (90,120), with meta state 0.
        canvas.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20, 20, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, 60, 80, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, 90, 120, 0));
    }

    /** Whether the canvas draws any stroke. */
    private static boolean showsInk(View canvas) {
        boolean[] drawn = {false};
        // A Canvas subclass that flags any non-empty path passed to drawPath. Other draw calls are
        // ignored, so only path strokes count as ink.
        canvas.draw(new Canvas() {
            @Override
            public void drawPath(Path path, Paint paint) {
                drawn[0] |= !path.isEmpty();
            }
        });
        return drawn[0];
    }

    /** Clicks Check and lets the recognition and its one-second timeout run. */
    private static void check(PracticeDrawing drawing) {
        drawing.findViewById(R.id.btnCheck).performClick();
        // 1100 ms is 100 ms past the one-second timeout, so the timeout fires within this idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @Test
    public void drawnAndCheckedTextIsGradedIgnoringCaseSpacesAndSlashes() throws Exception {
        PracticeDetail detail = startHandWriting();
        PracticeDrawing drawing = detail.findViewById(R.id.workspace_view);
        // The model download has succeeded, so the loading state is over.
        assertEquals(View.GONE, detail.loadingBar.getVisibility());
        assertEquals(View.VISIBLE, drawing.getVisibility());

        String expected = drawing.currentAns;
        // For an expected answer "abc" this builds " A / bc". The leading space, changed case and
        // slash must all be ignored by the grading.
        String answer = " " + expected.substring(0, 1).toUpperCase() + " / " + expected.substring(1).toLowerCase();
        // The first candidate is the disguised answer, and a second, different candidate must not
        // affect the result.
        InkRecognizer.setCandidates(answer, "something else");
        drawStroke(drawing.drawingView);
        assertTrue(showsInk(drawing.drawingView));
        check(drawing);

        assertEquals(1, detail.progressCount);
        assertEquals(0, detail.mistakeCount);
        assertEquals(View.VISIBLE, detail.feedbackView.getVisibility());
        // The feedback shows the recognised text, trimmed, not the expected answer.
        assertEquals(detail.getString(R.string.result_feedback2, answer.trim()), detail.feedbackView.getText().toString());
        // After grading, the text buffer is empty and the canvas draws no stroke.
        assertEquals("", drawing.recognizer.textBuffer.toString());
        assertFalse(showsInk(drawing.drawingView));
    }

    @Test
    public void otherTextOrNoCandidateIsGradedWrong() throws Exception {
        PracticeDetail detail = startHandWriting();
        PracticeDrawing drawing = detail.findViewById(R.id.workspace_view);

        InkRecognizer.setCandidates("xyz");
        drawStroke(drawing.drawingView);
        check(drawing);
        assertEquals(0, detail.progressCount);
        assertEquals(1, detail.mistakeCount);
        assertEquals(detail.getString(R.string.result_feedback2, "xyz"), detail.feedbackView.getText().toString());

        // With no candidate nothing is appended within the second, so nothing is graded; the next
        // Check finds no new ink and grades the empty text.
        InkRecognizer.setCandidates();
        drawStroke(drawing.drawingView);
        check(drawing);
        // The mistake count is still 1, because nothing was graded on the first Check.
        assertEquals(1, detail.mistakeCount);
        // The second Check finds no new ink and grades the empty text as a mistake.
        check(drawing);
        assertEquals(2, detail.mistakeCount);
        assertEquals(detail.getString(R.string.result_feedback2, ""), detail.feedbackView.getText().toString());
        assertTrue(drawing.recognizer.textBuffer.length() == 0);
    }
}
