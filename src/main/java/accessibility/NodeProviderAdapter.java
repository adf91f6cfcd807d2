/*
 * Bridges the platform AccessibilityNodeProvider to an AccessibilityNodeHost: node creation and
 * focus lookup ask the host for an AccessibilityNodeInfoCompat and return its wrapped info, and
 * action requests pass straight to the host.
 */
package accessibility;

import host.AccessibilityNodeHost;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

/**
 * Accessible node provider adapter for Android
 */
public class NodeProviderAdapter extends AccessibilityNodeProvider {

    public final AccessibilityNodeHost helper;

    public NodeProviderAdapter(AccessibilityNodeHost helper) {
        this.helper = helper;
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int arg) {

        AccessibilityNodeInfoCompat node = helper.getNodeById(arg);
        if (node == null) return null;

        else return node.info;
    }

    @Override
    public final List findAccessibilityNodeInfosByText(String searched, int focus) {
        // Text search is not delegated to the host; null is returned for every query.
        return null;
    }

    @Override
    public final AccessibilityNodeInfo findFocus(int focus) {
        AccessibilityNodeInfoCompat node = helper.findFocusNode(focus);

        // A null node from the host becomes a null result, which the framework reads as no focused
        // node.
        if (node == null) return null;
        else return node.info;
    }

    @Override
    public final boolean performAction(int arg1, int arg2, Bundle arg3) {
        // The platform passes the virtual view id, the action and its arguments in that order; the
        // host's boolean is returned as the handled result.
        return helper.performNodeAction(arg1, arg2, arg3);
    }
}
