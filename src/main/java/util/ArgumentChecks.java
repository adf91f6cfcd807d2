package util;

import android.text.TextUtils;

/** Argument checks that throw IllegalArgumentException with the given message. */
public final class ArgumentChecks {

    public static String requireNotEmpty(String value, Object message) {
        if (TextUtils.isEmpty(value)) throw new IllegalArgumentException(String.valueOf(message));
        return value;
    }
}
