/*
 * Holds a reference to an object together with an integer tag telling which type it wraps.
 */
package app.core;

/**
 * kind 0 wraps a SplashAdLoader.
 */
public final class TaggedRef {
    public final int kind;

    public final Object target;

    public TaggedRef(SplashAdLoader task) {
        kind = 0;
        target = task;
    }

    public final void reset() {
    }

    private final void release() {
    }
}
