/*
 * Caches the first value a wrapped Provider yields and returns it from every later get; a volatile
 * read plus a synchronized re-check means concurrent first calls reach the delegate once.
 */
package app.inject;

import providers.ValueProvider;

public final class ScopedProvider implements ValueProvider {
    /**
     * Identity sentinel for a value not yet computed, so a delegate that returns null still has
     * its null cached.
     */
    public static final Object UNSET = new Object();

    public volatile Provider delegate;
    public volatile Object value;

    public static ValueProvider create(Provider delegate) {
        if (((Object) delegate instanceof ScopedProvider)) {
            return delegate;
        }
        ScopedProvider provider = new ScopedProvider();
        provider.value = UNSET;
        provider.delegate = delegate;
        return provider;
    }

    // Double-checked caching: the delegate is asked once, then dropped.
    @Override
    public final Object get() {
        Object v = value;
        if (v == UNSET) {
            synchronized (this) {
                v = value;
                if (v == UNSET) {
                    v = delegate.get();
                    // Re-read after the call: the monitor is reentrant, so a delegate that calls
                    // back into get on this thread may already have cached a value.
                    Object cached = value;
                    if (cached != UNSET && cached != v) {
                        throw new IllegalStateException(
                            "Scoped provider was invoked recursively returning different results: "
                            + cached + " & " + v + ". This is likely due to a circular dependency.");
                    }
                    value = v;
                    // Once a value is stored, get never reaches the delegate again, so the
                    // reference is released.
                    delegate = null;
                }
            }
        }
        return v;
    }
}
