/*
 * Map helpers: mapCapacity picks a hash table capacity for an expected entry count, and toMap
 * builds a map from a list of ValuePair.
 */
package app.util.collections;

import runtime.RuntimeChecks;

import tuples.ValuePair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class MapUtilsKt {
    public static final int mapCapacity(int i) {
        if (i < 0) {
            return i;
        }
        if (i < 3) {
            return i + 1;
        }
        // Sizes for the 0.75 load factor so the entries fit without a resize; for example, 10
        // gives (int)(13.33 + 1) = 14. Negatives pass through unchanged, and very large counts cap
        // at Integer.MAX_VALUE.
        if (i < 1073741824) {
            return (int) ((i / 0.75f) + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    public static Map toMap(ArrayList list) {
        int size = list.size();
        if (size != 0) {
            // Two or more pairs keep list order in a LinkedHashMap, and a repeated key keeps its
            // last value. One pair gives an immutable singletonMap, and none gives the shared
            // EmptyMap.
            if (size != 1) {
                Map map = new LinkedHashMap(mapCapacity(list.size()));
                int count = list.size();
                int i = 0;
                while (i < count) {
                    ValuePair pair = (ValuePair) list.get(i);
                    i++;
                    map.put(pair.first, pair.second);
                }
                return map;
            }
            ValuePair pair = (ValuePair) list.get(0);
            RuntimeChecks.checkNotNullParameter(pair, "pair");
            Map singletonMap = Collections.singletonMap(pair.first, pair.second);
            RuntimeChecks.checkNotNullExpression(singletonMap, "singletonMap(...)");
            return singletonMap;
        }
        return EmptyMap.INSTANCE;
    }
}
