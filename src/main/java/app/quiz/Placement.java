/*
 * Holds a word's text and the list of cells it runs through; the list is stored as given, not
 * copied, so later changes to it show here.
 */
package app.quiz;

import android.graphics.Point;

import java.util.ArrayList;

/** A word hidden on the board and the cells (column, row) it runs through. */
public final class Placement {

    public final String text;

    public final ArrayList<Point> path;

    public Placement(String text, ArrayList<Point> path) {
        this.text = text;
        this.path = path;
    }
}
