/*
 * Returns the API 34 scroll-in-direction action as an Object; calling it on older platforms
 * throws.
 */
package compat;

import android.view.accessibility.AccessibilityNodeInfo;

/** API 34 accessibility actions, kept apart so that older platforms never load them. */
public final class ActionHelper {

    public static Object getScrollInDirectionAction() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }
}
