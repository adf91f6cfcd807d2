/*
 * Holds what a word-search board listener needs from the quiz screen: the activity, the board, the
 * number of words and a map from each word to its TextView. It only stores them, and the map is
 * kept as given, not copied.
 */
package app.quiz;

import android.app.Activity;
import android.widget.TextView;

import java.util.HashMap;

/** The quiz screen's side of a word-search board: the word chips to mark and how many words there are. */
public final class BoardCallback implements BoardListener {

    public final Activity activity;

    public final BoardView board;

    public final int wordCount;

    public final HashMap<String, TextView> wordViews;

    public BoardCallback(Activity activity, BoardView board, int wordCount, HashMap<String, TextView> wordViews) {
        this.activity = activity;
        this.board = board;
        this.wordCount = wordCount;
        this.wordViews = wordViews;
    }
}
