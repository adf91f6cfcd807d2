/*
 * Pairs a text with the list of word choices offered for it; the list is stored by reference as
 * given.
 */
package app.quiz;

import java.util.ArrayList;

public final class WordChoiceGroup {
    public final ArrayList<String> choices;
    public final String text;

    public WordChoiceGroup(String text, ArrayList<String> choices) {
        this.text = text;
        this.choices = choices;
    }
}
