/*
 * Appends one element to a StringBuilder, choosing how by the transform and by the element's type.
 */
package app.numbers;

import functions.Transform;

/** Appends one element of a collection to the text being joined. */
public final class ElementAppender {

    public static void appendElement(StringBuilder sb, Object element, Transform transform) {
        // A transform's result must be a CharSequence. A null element appends "null", and a
        // Character appends the char itself, not its code.
        if (transform != null) sb.append((CharSequence) transform.invoke(element));
        else if (element == null || element instanceof CharSequence) sb.append((CharSequence) element);
        else if (element instanceof Character) sb.append(((Character) element).charValue());
        else sb.append(String.valueOf(element));
    }
}
