/*
 * Runs a 10 by 10 word-search board: it draws a rounded panel, a thick line over each found word
 * and over the current drag, then one letter per cell. Touches map to cells, a drag is snapped to
 * a straight run by line, and on release handleSelection reads those letters and matches them
 * forwards or backwards against placedWords. A new match is stored in found and foundColors, and
 * the host activity is updated through the listener. Drawing and hit testing share cellSize,
 * originX and originY, which updateLayout computes on every draw and on the first touch.
 */
package app.quiz;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.database.DelayedAction;

import com.example.english.newquiz.SpecQuizActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

public final class BoardView extends View {
    /**
     * FULL_ALPHA is ORed into a palette colour to make it opaque for the word label text.
     */
    private static final int SIZE = 10, FULL_ALPHA = 0xFF000000;
    // Highlight colours for found words, handed out in the order the words are found
    public static final int[] PALETTE =
            {0x9958CC02, 0x9926C6DA, 0x99FFCA28, 0x99C77DFF, 0x99FF7043, 0x99EC407A};
    /**
     * Indexed as grid[row][col]; until it is filled every cell holds the zero char.
     */
    public char[][] grid;
    public final Paint boardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint.FontMetrics metrics = new Paint.FontMetrics();
    public final RectF boardRect = new RectF();
    /**
     * Cells of the current drag, always rebuilt from the touch-down cell, so the first entry is
     * where the finger landed.
     */
    public final ArrayList<Point> selected = new ArrayList<>();
    /**
     * Looked up by the uppercased letters of a selection; the match's path is what gets
     * highlighted, and its text is the key in found and foundColors.
     */
    public final HashMap<String, Placement> placedWords = new HashMap<>();
    public final HashSet<String> found = new HashSet<>();
    public final HashMap<String, Integer> foundColors = new HashMap<>();
    public BoardListener listener;
    public float cellSize, originX, originY;
    /**
     * Null when the touch began outside the board or after release or cancel, which makes move
     * events do nothing.
     */
    public Point down;
    public BoardView(SpecQuizActivity activity) {
        super(activity); grid = new char[SIZE][SIZE];
        setWillNotDraw(false); setClickable(true);
    }
    public void setListener(BoardListener listener) { this.listener = listener; }
    public int getFoundCount() { return found.size(); }

    /**
     * Width falls back to 320dp when zero, and height is capped at the width, so an AT_MOST height
     * of 2000 with width 1080 measures 1080 by 1080.
     */
    @Override public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec); if (width <= 0) width = dp(320);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? width : MeasureSpec.getSize(heightMeasureSpec);
        if (height <= 0) height = width;
        setMeasuredDimension(width, Math.min(width, height));
    }
    @Override public final void onDraw(Canvas canvas) {
        super.onDraw(canvas); updateLayout(); float side = cellSize * SIZE;
        float px = dp(10), r = dp(22), left = originX - px, top = originY - px,
                right = originX + side + px, bottom = originY + side + px; boardRect.set(left, top, right, bottom);
        boardPaint.setStyle(Paint.Style.FILL); boardPaint.setColor(0xFF151F32); canvas.drawRoundRect(boardRect, r, r, boardPaint);
        boardPaint.setStyle(Paint.Style.STROKE); boardPaint.setStrokeWidth(dp(1)); boardPaint.setColor(0xFF243A5E);
        canvas.drawRoundRect(boardRect, r, r, boardPaint);

        // Found words are stroked first so the live drag line sits over them and the letters,
        // drawn last, stay readable on top.
        boardPaint.setStrokeCap(Paint.Cap.ROUND); boardPaint.setStrokeWidth(cellSize * .62f);
        for (String word : found) {
            Placement placement = placedWords.get(word); Integer color;
            if (placement == null || placement.path.isEmpty()) continue;
            // The fallback colour is the first PALETTE entry.
            color = foundColors.get(word); boardPaint.setColor(color == null ? 0x9958CC02 : color); drawPath(canvas, placement.path, boardPaint);
        }
        if (!selected.isEmpty()) { boardPaint.setStrokeCap(Paint.Cap.ROUND); boardPaint.setStrokeWidth(cellSize * .56f); boardPaint.setColor(0x99C05BFF); drawPath(canvas, selected, boardPaint); }

        boardPaint.setStyle(Paint.Style.FILL); boardPaint.setColor(0xFFE8EDF6); boardPaint.setTextAlign(Paint.Align.CENTER);
        boardPaint.setTextSize(cellSize * .48f); boardPaint.setFakeBoldText(true); boardPaint.getFontMetrics(metrics);
        // Centres glyphs vertically: with ascent -20 and descent 5 the baseline sits 7.5 below the
        // cell centre.
        float baseline = -(metrics.ascent + metrics.descent) / 2f;
        for (int row = 0; row < SIZE; row++) for (int col = 0; col < SIZE; col++) {
            float x = originX + col * cellSize + cellSize / 2f, y = originY + row * cellSize + cellSize / 2f + baseline;
            canvas.drawText(grid[row], col, 1, x, y, boardPaint);
        }
        boardPaint.setFakeBoldText(false);
    }
    @Override public final boolean onTouchEvent(MotionEvent event) {
        // cellSize is zero before the first draw, and dividing by it would give meaningless cells.
        float x = event.getX(), y = event.getY(); if (cellSize <= 0) updateLayout();
        int col = (int) ((x - originX) / cellSize), row = (int) ((y - originY) / cellSize);
        Point point = row >= 0 && row < SIZE && col >= 0 && col < SIZE ? new Point(col, row) : null;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the gesture while the player drags
                // across cells.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true); down = point; selected.clear();
                if (point != null) selected.add(point); invalidate(); return true;
            case MotionEvent.ACTION_MOVE:
                if (down == null || point == null) return true; selected.clear(); selected.addAll(line(down, point)); invalidate(); return true;
            case MotionEvent.ACTION_UP:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false); if (!selected.isEmpty()) handleSelection(); invalidate(); down = null; return true;
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false); down = null; selected.clear(); invalidate(); return true;
            default: return super.onTouchEvent(event);
        }
    }

    /**
     * Only the two endpoints are used, which is enough because line always yields a straight run.
     */
    public final void drawPath(Canvas canvas, ArrayList<Point> path, Paint paint) {
        if (path.isEmpty()) return;
        Point a = path.get(0), b = path.get(path.size() - 1);
        canvas.drawLine(a.x * cellSize + originX + cellSize / 2f, a.y * cellSize + originY + cellSize / 2f,
                b.x * cellSize + originX + cellSize / 2f, b.y * cellSize + originY + cellSize / 2f, paint);
    }
    /**
     * Leaves 10dp on each side: a 1080 square at density 2.75 gives side 1025, cellSize 102.5 and
     * origin 27.5.
     */
    public final void updateLayout() {
        int width = Math.max(1, getWidth()), height = Math.max(1, getHeight());
        float side = Math.max(1f, Math.min(width, height) - dp(20));
        cellSize = side / SIZE; originX = (width - side) / 2f; originY = (height - side) / 2f;
    }
    // Snaps the drag to a horizontal, vertical or diagonal run of cells from start, stopping at the board edge
    private static ArrayList<Point> line(Point start, Point end) {
        ArrayList<Point> cells = new ArrayList<>();
        // A drag counts as diagonal when neither delta is more than twice the other. With dx 3 and
        // dy 2 it is diagonal and covers 3 cells. With dx 5 and dy 2 it snaps to a horizontal run
        // of 6 cells. With no movement it is just the start cell.
        int dy = end.y - start.y, dx = end.x - start.x;
        int stepY = Integer.compare(dy, 0), stepX = Integer.compare(dx, 0), length;
        if (dy == 0 && dx == 0) length = 0;
        else if (dy != 0 && dx != 0 && Math.abs(dy) * 2 >= Math.abs(dx) && Math.abs(dx) * 2 >= Math.abs(dy)) length = Math.min(Math.abs(dy), Math.abs(dx));
        else if (Math.abs(dy) > Math.abs(dx)) { length = Math.abs(dy); stepX = 0; }
        else { length = Math.abs(dx); stepY = 0; }
        for (int i = 0; i <= length; i++) {
            int row = stepY * i + start.y, col = stepX * i + start.x;
            // Stops the run at the board edge instead of producing cells outside the grid.
            if (row < 0 || row >= SIZE || col < 0 || col >= SIZE) break;
            cells.add(new Point(col, row));
        }
        return cells;
    }
    /**
     * Precondition when a listener is set: it must be a BoardCallback whose activity is a
     * SpecQuizActivity, because both casts below rely on it.
     */
    private void handleSelection() {
        StringBuilder builder = new StringBuilder(); for (Point p : selected) if (p.y >= 0 && p.y < grid.length && p.x >= 0 && p.x < grid[p.y].length) builder.append(grid[p.y][p.x]);
        // The reversed string lets a word dragged end to start still match; Locale.US keeps the
        // uppercasing free of locale-specific letter rules.
        String forward = builder.toString().toUpperCase(Locale.US), reverse = new StringBuilder(forward).reverse().toString();
        Placement hit = placedWords.get(forward); if (hit == null) hit = placedWords.get(reverse);
        // A word that was already found falls to the else branch and counts as a miss.
        if (hit != null && !found.contains(hit.text)) {
            // The colour is picked from the count before adding, so the first word gets PALETTE[0]
            // and the seventh wraps back to it.
            foundColors.put(hit.text, PALETTE[found.size() % PALETTE.length]); found.add(hit.text); selected.clear();
            performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
            if (listener != null) {
                BoardCallback callback = (BoardCallback) listener;
                int wordCount = callback.wordCount;
                BoardView board = callback.board;
                SpecQuizActivity activity = (SpecQuizActivity) callback.activity;
                if (!activity.isFinishing()) {
                    TextView view = callback.wordViews.get(hit.text);
                    if (view != null) {
                        Integer color = board.foundColors.get(hit.text);
                        // Strips the translucent alpha, for example turning 0x9958CC02 into
                        // 0xFF58CC02, and uses the result for the label and the chip border.
                        int textColor = color == null ? 0xFF58CC02 : color & 0xFFFFFF | FULL_ALPHA;
                        view.setPaintFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        view.setAlpha(0.9f);
                        view.setTextColor(textColor);
                        // The chip background uses the same hue at 0x33 alpha.
                        activity.applyChipStyle(view, textColor & 0xFFFFFF | 0x33000000, textColor, 12);
                    }
                    activity.recordAnswer(true);
                    activity.showAnswerFeedback(true);
                    activity.updateProgress(board.getFoundCount(), wordCount);
                    // Once every word is found, a DelayedAction is posted with a 520 ms delay.
                    if (board.getFoundCount() >= wordCount) activity.handler.postDelayed(new DelayedAction(6, callback), 520L);
                }
            }
        } else {
            selected.clear();
            if (listener != null) ((SpecQuizActivity) ((BoardCallback) listener).activity).showMissFeedback();
        }
    }
    public final int dp(int value) { return Math.round(value * getResources().getDisplayMetrics().density); }
}
