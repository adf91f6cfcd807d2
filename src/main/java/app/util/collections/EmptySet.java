/*
 * Exposes Collections.emptySet() as one shared constant; trying to add to it throws
 * UnsupportedOperationException.
 */
package app.util.collections;

import java.util.Collections;
import java.util.Set;

/** The one shared empty set. */
public final class EmptySet {

    public static final Set INSTANCE = Collections.emptySet();
}
