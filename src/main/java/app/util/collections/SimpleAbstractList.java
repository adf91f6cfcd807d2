/*
 * Base list whose subclasses supply count and removeAt. size and remove(int) are final and forward
 * to those two methods, so subclasses implement those instead of the standard names.
 */
package app.util.collections;

import java.util.AbstractList;
import java.util.List;

public abstract class SimpleAbstractList extends AbstractList implements List {
    public SimpleAbstractList() {
    }

    public SimpleAbstractList(int i) {
    }

    public abstract int count();

    @Override // java.util.List
    public final Object remove(int i) {
        return removeAt(i);
    }

    public abstract Object removeAt(int i);

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        return count();
    }
}
