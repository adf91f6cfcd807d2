/*
 * Exposes Collections.emptyList() as one shared constant; trying to add to it throws
 * UnsupportedOperationException.
 */
package app.util.collections;

import java.util.Collections;
import java.util.List;

/** The one shared empty list. */
public final class EmptyList {

    public static final List INSTANCE = Collections.emptyList();
}
