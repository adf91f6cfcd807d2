/*
 * Turns a sentence into a compact lowercase key so that two answers can be compared with equals.
 */
package app.numbers;

import java.util.Locale;

/** Makes an expected and a given answer comparable: no brackets, punctuation, spaces or case. */
public final class WordNormalizer {

    public static String normalize(String text) {
        // A null sentence gives an empty string, so callers never get null back.
        if (text == null) return "";
        return AppUtils.stripBracketsAndPunctuation(text).toLowerCase(Locale.ROOT).replaceAll("[\\s，。？！、；：]+", "");
    }
}
