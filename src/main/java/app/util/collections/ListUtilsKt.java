/*
 * List helpers: lastIndex is size minus one, so -1 for an empty list, and arrayListOf returns a
 * new mutable ArrayList holding the given elements in order.
 */
package app.util.collections;

import app.numbers.ListUtilsBase;

import runtime.RuntimeChecks;

import java.util.ArrayList;
import java.util.List;

public abstract class ListUtilsKt extends ListUtilsBase {
    public static final int lastIndex(List list) {
        RuntimeChecks.checkNotNullParameter(list, "<this>");
        return list.size() - 1;
    }

    public static final ArrayList arrayListOf(Object... elements) {
        return elements.length == 0 ? new ArrayList() : new ArrayList(new ArrayCollection(elements, true));
    }
}
