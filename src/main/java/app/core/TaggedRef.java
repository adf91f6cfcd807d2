package app.core;

import app.mediation.AdapterListener;

import com.google.ads.mediation.AbstractAdViewAdapter;

/**
 * kind 0 wraps a SplashAdLoader. kind 1 keeps only the listener, and the adapter is not stored.
 */
public final class TaggedRef {
    public final int kind;

    public final Object target;

    public TaggedRef(SplashAdLoader task) {
        kind = 0;
        target = task;
    }

    public TaggedRef(AbstractAdViewAdapter adapter, AdapterListener listener) {
        kind = 1;
        target = listener;
    }

    public final void reset() {
    }

    private final void release() {
    }
}
