package common;

/** Equality that treats two nulls as equal. */
public final class ArgumentChecks {

    public static boolean areEqual(Object first, Object second) {
        return first == second || (first != null && first.equals(second));
    }
}
