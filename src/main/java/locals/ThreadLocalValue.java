/*
 * Each thread gets its own value; kind 1 avoids sharing one Random between threads.
 */
package locals;

import java.util.Random;

/** A per-thread value; kind 1 holds the thread's own Random. */
public final class ThreadLocalValue extends ThreadLocal {

    public final int kind;

    public ThreadLocalValue(int kind) {
        this.kind = kind;
    }

    @Override
    protected Object initialValue() {
        // Any other kind starts as null on every thread.
        return kind == 1 ? new Random() : null;
    }
}
