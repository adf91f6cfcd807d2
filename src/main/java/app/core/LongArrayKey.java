/*
 * Wraps a copy of a long array, so later changes to the caller's array leave it unchanged;
 * toString delegates to MultiCallable.
 */
package app.core;

import app.numbers.MultiCallable;

import java.nio.charset.Charset;

public final class LongArrayKey {
    public static final Charset CHARSET_UTF8;
    public final long[] values;

    /**
     * Requires a non-empty array; an empty one throws on the index-0 write.
     */
    public LongArrayKey(long[] array) {
        this.values = array.clone();
        this.values[0] = array[0];
    }

    @Override
    public final String toString() {
        MultiCallable task = new MultiCallable(2, this);
        return (String) task.call();
    }

    static {
        CHARSET_UTF8 = Charset.forName(new String(new char[]{'U', 'T', 'F', '8'}));
    }
}
