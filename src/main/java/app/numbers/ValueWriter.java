/*
 * Declares two writes, one for a String and one for an int, each taking a c field and a compact
 * flag.
 */
package app.numbers;

import u2.c;

/** Writes encoded field values. */
public interface ValueWriter {

    void writeString(c field, String value, boolean compact);

    void writeInt(c field, int value, boolean compact);
}
