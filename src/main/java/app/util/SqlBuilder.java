/*
 * Concatenates two ints between caller-given pieces of text; for example (1, 42, "A", "B") gives
 * "A1B42".
 */
package app.util;

public final class SqlBuilder {

    /** Joins an UPDATE statement around its two numbers: prefix + value + middle + id. */
    public static String buildFavoriteQuery(int value, int id, String prefix, String middle) {
        return prefix + value + middle + id;
    }
}
