package app.extras;

import store.KeyedStore;

import java.util.LinkedHashMap;

public final class CopiedExtras extends KeyedStore {

    // Starts with a copy of the empty extras' entries.
    public CopiedExtras()  {
        // Both casts require each map to be a LinkedHashMap, and putAll keeps the source's
        // insertion order.
        super(2);
        ((LinkedHashMap) this.map).putAll((LinkedHashMap) EmptyExtras.EMPTY.map);
    }
}
