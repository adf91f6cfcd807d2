/*
 * Base set whose subclasses supply count; the final size method forwards to it.
 */
package app.util.collections;

import java.util.AbstractSet;
import java.util.Set;

public abstract class SimpleAbstractSet extends AbstractSet implements Set {
    public SimpleAbstractSet() {
    }

    public SimpleAbstractSet(int i) {
    }

    public abstract int count();

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        return count();
    }
}
