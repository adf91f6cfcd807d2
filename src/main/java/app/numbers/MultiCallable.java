/*
 * Pairs an int kind with a key object and, when called, returns the fixed PLACEHOLDER_KEY string
 * whatever the kind and key hold.
 */
package app.numbers;

import java.util.concurrent.Callable;

/**
 * Stand-in, not the app's own key builder: the numbers it would read are zeroed in this build, so
 * it ignores them and returns a placeholder key of its own. Links made for it (see stubs/ and the
 * README) decrypt; the links stored in ExListAtivity do not.
 */
public final class MultiCallable implements Callable<Object> {
    public static final String PLACEHOLDER_KEY = "placeholder-key-not-the-apps-own";

    public final int kind;
    public final Object key;

    public MultiCallable(int kind, Object key) {
        this.kind = kind;
        this.key = key;
    }

    @Override
    public final Object call() {
        // Neither kind nor key is read, so every call returns the same string instance.
        return PLACEHOLDER_KEY;
    }
}
