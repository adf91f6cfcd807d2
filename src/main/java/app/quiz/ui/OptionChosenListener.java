/*
 * Callback that receives the position and text of a tapped word option.
 */
package app.quiz.ui;

public interface OptionChosenListener {
    void onOptionChosen(int index, String text);
}
