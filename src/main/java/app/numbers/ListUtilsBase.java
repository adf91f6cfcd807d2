/*
 * Holds one static helper that wraps a single object in a fixed-size list of one; a null element
 * is allowed and gives a list holding null.
 */
package app.numbers;

import java.util.Collections;
import java.util.List;

/** Base of the list helpers. */
public abstract class ListUtilsBase {

    /** An immutable list of the one element. */
    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }
}
