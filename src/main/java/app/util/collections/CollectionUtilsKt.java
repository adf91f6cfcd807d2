/*
 * Iterable and collection helpers for joining into text, sorting, and copying into lists, arrays
 * and sets. joinToString and joinLinesTo route through joinTo. sorted, sortedWith and toList use
 * toArrayList to materialise iterables that are not Collections. Size checks choose between shared
 * empty instances, single-element wrappers and fresh copies, and toSet sizes its hash set with
 * MapUtilsKt.mapCapacity.
 */
package app.util.collections;

import app.numbers.ElementAppender;
import app.numbers.ListUtilsBase;

import functions.Transform;

import runtime.RuntimeChecks;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class CollectionUtilsKt extends CollectionUtilsBase {
    public static void joinLinesTo(ArrayList list, StringBuilder sb) {
        // Joins with newlines and no prefix, postfix or transform.
        joinTo(list, sb, "\n", "", "", "...", null);
    }

    // The truncation marker is accepted but not used
    public static final void joinTo(Iterable iterable, StringBuilder sb, CharSequence separator, CharSequence prefix, CharSequence postfix, CharSequence truncated, Transform transform) {
        RuntimeChecks.checkNotNullParameter(iterable, "<this>");
        sb.append(prefix);
        int i = 0;
        for (Object obj : iterable) {
            // The counter places a separator only between elements, so [a, b, c] with ", " gives
            // "a, b, c".
            i++;
            if (i > 1) {
                sb.append(separator);
            }
            // Each element is written by ElementAppender, using the optional transform.
            ElementAppender.appendElement(sb, obj, transform);
        }
        sb.append(postfix);
    }

    public static String joinToString(Collection collection, String str, String str2, String str3, Transform transform, int i) {
        // Mask bits 1, 2, 4 and 32 replace the separator, prefix, postfix and transform with
        // defaults. For example, mask 1 joins [x, y] as "x, y".
        if ((i & 1) != 0) {
            str = ", ";
        }
        if ((i & 2) != 0) {
            str2 = "";
        }
        if ((i & 4) != 0) {
            str3 = "";
        }
        if ((i & 32) != 0) {
            transform = null;
        }
        RuntimeChecks.checkNotNullParameter(collection, "<this>");
        StringBuilder sb = new StringBuilder();
        joinTo(collection, sb, str, str2, str3, "...", transform);
        return sb.toString();
    }

    public static List sorted(Iterable iterable) {
        RuntimeChecks.checkNotNullParameter(iterable, "<this>");
        // Iterables that are not Collections are copied into a new ArrayList and sorted in place.
        if (!(iterable instanceof Collection)) {
            List arrayList = toArrayList(iterable);
            if (((ArrayList) arrayList).size() > 1) {
                Collections.sort(arrayList);
            }
            return arrayList;
        } else if (((Collection) iterable).size() <= 1) {
            return toList(iterable);
        } else {
            // Elements must all be Comparable. Larger collections are sorted in a fresh array and
            // returned as a fixed-size list over it, leaving the input untouched.
            Comparable[] comparableArr = (Comparable[]) ((Collection) iterable).toArray(new Comparable[0]);
            RuntimeChecks.checkNotNullParameter(comparableArr, "<this>");
            if (comparableArr.length > 1) {
                Arrays.sort(comparableArr);
            }
            return ArrayUtilsKt.toList(comparableArr);
        }
    }

    /**
     * Works like sorted but orders by the comparator, so elements need not be Comparable.
     */
    public static List sortedWith(Iterable iterable, Comparator comparator) {
        RuntimeChecks.checkNotNullParameter(iterable, "<this>");
        if (!(iterable instanceof Collection)) {
            List arrayList = toArrayList(iterable);
            if (((ArrayList) arrayList).size() > 1) {
                Collections.sort(arrayList, comparator);
            }
            return arrayList;
        } else if (((Collection) iterable).size() <= 1) {
            return toList(iterable);
        } else {
            Object[] array = ((Collection) iterable).toArray(new Object[0]);
            RuntimeChecks.checkNotNullParameter(array, "<this>");
            if (array.length > 1) {
                Arrays.sort(array, comparator);
            }
            return ArrayUtilsKt.toList(array);
        }
    }

    public static final void addAllTo(Iterable iterable, AbstractCollection abstractCollection) {
        RuntimeChecks.checkNotNullParameter(iterable, "<this>");
        for (Object obj : iterable) {
            abstractCollection.add(obj);
        }
    }

    /**
     * Unboxes each element with Number.intValue, so every element must be a non-null Number.
     */
    public static int[] toIntArray(ArrayList arrayList) {
        int[] iArr = new int[arrayList.size()];
        int size = arrayList.size();
        int i = 0;
        int position = 0;
        while (position < size) {
            Object obj = arrayList.get(position);
            position++;
            iArr[i] = ((Number) obj).intValue();
            i++;
        }
        return iArr;
    }

    public static List toList(Iterable iterable) {
        RuntimeChecks.checkNotNullParameter(iterable, "<this>");
        if (iterable instanceof Collection) {
            Collection collection = (Collection) iterable;
            int size = collection.size();
            // An empty collection gives the shared EmptyList, one element a listOf wrapper, and
            // more elements a new ArrayList copy.
            if (size != 0) {
                if (size != 1) {
                    return new ArrayList((Collection) iterable);
                }
                return ListUtilsBase.listOf(iterable instanceof List ? ((List) iterable).get(0) : ((Collection) iterable).iterator().next());
            }
            return EmptyList.INSTANCE;
        }
        // Other iterables are materialised first; for two or more elements, that ArrayList itself
        // is returned.
        List arrayList = toArrayList(iterable);

        ArrayList arrayList2 = (ArrayList) arrayList;
        int size2 = arrayList2.size();
        if (size2 != 0) {
            if (size2 != 1) {
                return arrayList;
            }
            return ListUtilsBase.listOf(arrayList2.get(0));
        }
        return EmptyList.INSTANCE;
    }

    public static final List toArrayList(Iterable iterable) {
        RuntimeChecks.checkNotNullParameter(iterable, "<this>");
        if (!(iterable instanceof Collection)) {
            ArrayList arrayList = new ArrayList();
            addAllTo(iterable, arrayList);
            return arrayList;
        }
        // Either way the result is a new ArrayList, separate from the input.
        return new ArrayList((Collection) iterable);
    }

    public static Set toSet(AbstractCollection collection) {
        int size = collection.size();
        if (size == 0) {
            return EmptySet.INSTANCE;
        }
        if (size != 1) {
            // Two or more elements go into a LinkedHashSet, which keeps first-seen order and drops
            // duplicates, so [b, a, b] gives {b, a}.
            LinkedHashSet linkedHashSet = new LinkedHashSet(MapUtilsKt.mapCapacity(collection.size()));
            addAllTo(collection, linkedHashSet);
            return linkedHashSet;
        }
        // A single element becomes Collections.singleton, which cannot be modified.
        Set singleton = Collections.singleton(collection instanceof List ? ((List) collection).get(0) : collection.iterator().next());
        RuntimeChecks.checkNotNullExpression(singleton, "singleton(...)");
        return singleton;
    }
}
