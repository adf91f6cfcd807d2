/*
 * An immutable pair of an index and a value, where equality needs both fields to match. hashCode
 * is the index times 31 plus the value's hash, or 0 for null, so index 2 with a null value hashes
 * to 62.
 */
package app.util.collections;

import runtime.RuntimeChecks;

public final class IndexedValue {
    public final int index;
    public final Object value;

    public IndexedValue(int i, Object obj) {
        this.index = i;
        this.value = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IndexedValue)) {
            return false;
        }
        IndexedValue indexedValue = (IndexedValue) obj;
        if (this.index != indexedValue.index) {
            return false;
        }
        return RuntimeChecks.areEqual(this.value, indexedValue.value);
    }

    @Override
    public final int hashCode() {
        int i = this.index * 31;
        Object obj = this.value;
        return i + (obj == null ? 0 : obj.hashCode());
    }

    @Override
    public final String toString() {
        return "IndexedValue(index=" + this.index + ", value=" + this.value + ')';
    }
}
