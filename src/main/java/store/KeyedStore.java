/*
 * Abstract base owning one insertion-ordered map; keys iterate in first-put order.
 */
package store;

import java.util.LinkedHashMap;
import java.util.Map;

/** Extra values keyed by name, kept in the order they were put. */
public abstract class KeyedStore {

    public final Map map = new LinkedHashMap();

    public KeyedStore(int kind) {
    }
}
