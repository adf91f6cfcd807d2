/*
 * Subclasses answer by virtual view id.
 */
package host;

import accessibility.AccessibilityNodeInfoCompat;

import android.os.Bundle;

/** Provides the virtual accessibility nodes of a view to {@link accessibility.NodeProviderAdapter}. */
public abstract class AccessibilityNodeHost {

    public abstract AccessibilityNodeInfoCompat getNodeById(int virtualViewId);

    public abstract AccessibilityNodeInfoCompat findFocusNode(int focus);

    /**
     * Returns whether the action was carried out on that virtual node.
     */
    public abstract boolean performNodeAction(int virtualViewId, int action, Bundle arguments);
}
