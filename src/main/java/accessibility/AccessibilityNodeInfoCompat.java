/*
 * Keeps a platform AccessibilityNodeInfo for the wrappers to act on and maps standard action ids
 * to the names of their constants as strings.
 */
package accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

/** Holds the platform node that the accessibility wrappers act on. */
public class AccessibilityNodeInfoCompat {

    public final AccessibilityNodeInfo info;

    /**
     * The node is kept as given, with no null check.
     */
    public AccessibilityNodeInfoCompat(AccessibilityNodeInfo info) {
        this.info = info;
    }

    /** The constant name of a standard action id, or "ACTION_UNKNOWN". */
    public static String getActionSymbolicName(int action) {
        // Action ids are single-bit flags, so only an exact id matches. A combined value such as
        // ACTION_FOCUS | ACTION_CLICK (1 | 16 = 17) matches no case and falls to the default.
        switch (action) {
            case AccessibilityNodeInfo.ACTION_FOCUS: return "ACTION_FOCUS";
            case AccessibilityNodeInfo.ACTION_CLEAR_FOCUS: return "ACTION_CLEAR_FOCUS";
            case AccessibilityNodeInfo.ACTION_SELECT: return "ACTION_SELECT";
            case AccessibilityNodeInfo.ACTION_CLEAR_SELECTION: return "ACTION_CLEAR_SELECTION";
            case AccessibilityNodeInfo.ACTION_CLICK: return "ACTION_CLICK";
            case AccessibilityNodeInfo.ACTION_LONG_CLICK: return "ACTION_LONG_CLICK";
            case AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS: return "ACTION_ACCESSIBILITY_FOCUS";
            case AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS: return "ACTION_CLEAR_ACCESSIBILITY_FOCUS";
            case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD: return "ACTION_SCROLL_FORWARD";
            case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD: return "ACTION_SCROLL_BACKWARD";
            case AccessibilityNodeInfo.ACTION_COPY: return "ACTION_COPY";
            case AccessibilityNodeInfo.ACTION_PASTE: return "ACTION_PASTE";
            case AccessibilityNodeInfo.ACTION_CUT: return "ACTION_CUT";
            case AccessibilityNodeInfo.ACTION_SET_SELECTION: return "ACTION_SET_SELECTION";
            case AccessibilityNodeInfo.ACTION_EXPAND: return "ACTION_EXPAND";
            case AccessibilityNodeInfo.ACTION_COLLAPSE: return "ACTION_COLLAPSE";
            case AccessibilityNodeInfo.ACTION_DISMISS: return "ACTION_DISMISS";
            case AccessibilityNodeInfo.ACTION_SET_TEXT: return "ACTION_SET_TEXT";
            // Any id outside these eighteen, including zero, negative values and custom action
            // ids, yields ACTION_UNKNOWN rather than an exception.
            default: return "ACTION_UNKNOWN";
        }
    }
}
