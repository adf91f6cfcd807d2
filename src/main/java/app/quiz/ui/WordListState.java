package app.quiz.ui;

import state.SavedStateBase;

import java.util.ArrayList;

/**
 * Saved-state holder whose only field is the entries list.
 */
public final class WordListState extends SavedStateBase {
    public ArrayList entries;

    public WordListState() {
    }
}
