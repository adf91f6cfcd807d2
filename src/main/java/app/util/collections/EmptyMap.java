/*
 * Exposes Collections.emptyMap() as one shared constant; trying to put into it throws
 * UnsupportedOperationException.
 */
package app.util.collections;

import java.util.Collections;
import java.util.Map;

/** The one shared empty map. */
public final class EmptyMap {

    public static final Map INSTANCE = Collections.emptyMap();
}
