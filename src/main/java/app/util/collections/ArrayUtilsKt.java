/*
 * Static array helpers for wrapping an array as a list, deep content comparison, range copies,
 * range slicing and range filling. Most check their receiver for null through RuntimeChecks, then
 * hand the work to java.util.Arrays or System.arraycopy, whose own exceptions cover bad indices.
 */
package app.util.collections;

import app.numbers.ArrayUtilsBase;

import ink.CandidateText;

import runtime.RuntimeChecks;

import java.util.Arrays;
import java.util.List;

public abstract class ArrayUtilsKt extends ArrayUtilsBase {
    public static final List toList(Object[] objArr) {
        RuntimeChecks.checkNotNullParameter(objArr, "<this>");
        // The list is fixed-size and writes through to the array, as Arrays.asList gives.
        List asList = Arrays.asList(objArr);
        RuntimeChecks.checkNotNullExpression(asList, "asList(...)");
        return asList;
    }

    public static final boolean contentDeepEquals(Object[] objArr, Object[] objArr2) {
        // The same reference, including both null, is equal; otherwise a null array fails on the
        // length read.
        if (objArr == objArr2) {
            return true;
        }
        if (objArr.length != objArr2.length) {
            return false;
        }
        int length = objArr.length;
        for (int i = 0; i < length; i++) {
            Object obj = objArr[i];
            Object obj2 = objArr2[i];
            // Identical or both-null elements pass; an element that is null on one side only
            // fails.
            if (obj != obj2) {
                if (obj == null || obj2 == null) {
                    return false;
                }
                // Nested object arrays recurse. Primitive arrays of the same type compare by
                // content, so two new int[]{1, 2} match.
                if ((obj instanceof Object[]) && (obj2 instanceof Object[])) {
                    if (!contentDeepEquals((Object[]) obj, (Object[]) obj2)) {
                        return false;
                    }
                } else if ((obj instanceof byte[]) && (obj2 instanceof byte[])) {
                    if (!Arrays.equals((byte[]) obj, (byte[]) obj2)) {
                        return false;
                    }
                } else if ((obj instanceof short[]) && (obj2 instanceof short[])) {
                    if (!Arrays.equals((short[]) obj, (short[]) obj2)) {
                        return false;
                    }
                } else if ((obj instanceof int[]) && (obj2 instanceof int[])) {
                    if (!Arrays.equals((int[]) obj, (int[]) obj2)) {
                        return false;
                    }
                } else if ((obj instanceof long[]) && (obj2 instanceof long[])) {
                    if (!Arrays.equals((long[]) obj, (long[]) obj2)) {
                        return false;
                    }
                } else if ((obj instanceof float[]) && (obj2 instanceof float[])) {
                    if (!Arrays.equals((float[]) obj, (float[]) obj2)) {
                        return false;
                    }
                } else if ((obj instanceof double[]) && (obj2 instanceof double[])) {
                    if (!Arrays.equals((double[]) obj, (double[]) obj2)) {
                        return false;
                    }
                } else if ((obj instanceof char[]) && (obj2 instanceof char[])) {
                    if (!Arrays.equals((char[]) obj, (char[]) obj2)) {
                        return false;
                    }
                } else if ((obj instanceof boolean[]) && (obj2 instanceof boolean[])) {
                    if (!Arrays.equals((boolean[]) obj, (boolean[]) obj2)) {
                        return false;
                    }
                } else if (!obj.equals(obj2)) {
                    return false;
                }
            }
        }
        return true;
    }

    public static final void copyIntRange(int i, int i2, int i3, int[] iArr, int[] iArr2) {
        RuntimeChecks.checkNotNullParameter(iArr, "<this>");
        RuntimeChecks.checkNotNullParameter(iArr2, "destination");
        // Copies source[i2, i3) into destination starting at i. For example, i=2, i2=1, i3=4
        // copies three elements into slots 2 to 4.
        System.arraycopy(iArr, i2, iArr2, i, i3 - i2);
    }

    public static final void copyObjectRange(int i, int i2, int i3, Object[] objArr, Object[] objArr2) {
        RuntimeChecks.checkNotNullParameter(objArr, "<this>");
        RuntimeChecks.checkNotNullParameter(objArr2, "destination");
        System.arraycopy(objArr, i2, objArr2, i, i3 - i2);
    }

    // Bit 4 of the mask means "from the start", bit 8 "to the end"; copies always go to offset 0
    public static void copyObjectRange$default(int startIndex, int endIndex, int mask, Object[] objArr, Object[] objArr2) {
        // With mask 12 the whole source is copied, whatever indices are passed.
        copyObjectRange(0, (mask & 4) != 0 ? 0 : startIndex, (mask & 8) != 0 ? objArr.length : endIndex, objArr, objArr2);
    }

    public static final Object[] copyOfRangeChecked(Object[] objArr, int i, int i2) {
        RuntimeChecks.checkNotNullParameter(objArr, "<this>");
        int length = objArr.length;
        // Only the upper bound is checked here, so toIndex 5 on size 3 throws with this message.
        // Other bad ranges throw from Arrays.copyOfRange.
        if (i2 > length) {
            throw new IndexOutOfBoundsException("toIndex (" + i2 + ") is greater than size (" + length + ").");
        }
        Object[] copyOfRange = Arrays.copyOfRange(objArr, i, i2);
        RuntimeChecks.checkNotNullExpression(copyOfRange, "copyOfRange(...)");
        return copyOfRange;
    }

    public static final void fillRange(Object[] objArr, CandidateText candidateText, int i, int i2) {
        RuntimeChecks.checkNotNullParameter(objArr, "<this>");
        // Fills indices from i up to, but not including, i2 with the same candidateText reference.
        Arrays.fill(objArr, i, i2, candidateText);
    }
}
