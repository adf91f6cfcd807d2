/*
 * Wraps a platform AccessibilityNodeInfo.AccessibilityAction together with a stored action id
 * (actionType), an optional AccessibilityViewCommand and an optional ActionSpec argument class.
 * The static block builds wrappers for the standard actions in three ways: from a legacy bitmask
 * id, from the platform's predefined action object, or, when the running SDK is too old for that
 * object, from the matching android.R.id value. The two shorter constructors delegate to the
 * five-argument one. equals and hashCode look only at platformAction, while toString names the
 * action from actionType through AccessibilityNodeInfoCompat.getActionSymbolicName and falls back
 * to the action's label.
 */
package accessibility;

import compat.ActionHelper;

import android.os.Build;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/**
 * Wrapper for {@link AccessibilityNodeInfo.AccessibilityAction}.
 */
public final class AccessibilityActionCompat {

    /** Focus the node. */
    public static final AccessibilityActionCompat FOCUS;

    /** Clear the focus of the node. */
    public static final AccessibilityActionCompat CLEAR_FOCUS;

    /** Click the node. */
    public static final AccessibilityActionCompat CLICK;

    /** Scroll forward. */
    public static final AccessibilityActionCompat SCROLL_FORWARD;

    /** Scroll backward. */
    public static final AccessibilityActionCompat SCROLL_BACKWARD;

    /** Expand the node. */
    public static final AccessibilityActionCompat EXPAND;

    /** Dismiss the node. */
    public static final AccessibilityActionCompat DISMISS;

    /** Scroll up. */
    public static final AccessibilityActionCompat ACTION_SCROLL_UP;

    /** Scroll down. */
    public static final AccessibilityActionCompat ACTION_SCROLL_DOWN;

    static {
        // Actions with a legacy bitmask id use the two-argument form, so the constructor builds
        // the platform action from that id with a null label and stores the same id as actionType.
        FOCUS = new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_FOCUS, (String) null);
        CLEAR_FOCUS = new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLEAR_FOCUS, (String) null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_SELECT, (String) null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLEAR_SELECTION, (String) null);
        CLICK = new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLICK, (String) null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_LONG_CLICK, (String) null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, (String) null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, (String) null);
        // Actions that take arguments pass the ActionSpec subtype naming their argument kind; it
        // is stored as actionClass and the label stays null.
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_NEXT_AT_MOVEMENT_GRANULARITY,
                MoveTextActionType.class);
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_PREVIOUS_AT_MOVEMENT_GRANULARITY,
                MoveTextActionType.class);
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_NEXT_HTML_ELEMENT,
                HtmlElementActionType.class);
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_PREVIOUS_HTML_ELEMENT,
                HtmlElementActionType.class);
        SCROLL_FORWARD = new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, (String) null);
        SCROLL_BACKWARD = new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD, (String) null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_COPY, (String) null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_PASTE, (String) null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CUT, (String) null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_SET_SELECTION, SetSelectionActionType.class);
        EXPAND = new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_EXPAND, (String) null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_COLLAPSE, (String) null);
        DISMISS = new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_DISMISS, (String) null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_SET_TEXT, ShowTextActionType.class);

        // The five-argument form with a non-null platform action reuses that object as
        // platformAction and stores the android.R.id value only as actionType, so toString names
        // the action from that id.
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_ON_SCREEN,
                android.R.id.accessibilityActionShowOnScreen, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_TO_POSITION,
                android.R.id.accessibilityActionScrollToPosition, null, null,
                ScrollToPositionActionType.class);
        ACTION_SCROLL_UP =
                new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_UP,
                        android.R.id.accessibilityActionScrollUp, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_LEFT,
                android.R.id.accessibilityActionScrollLeft, null, null, null);
        ACTION_SCROLL_DOWN =
                new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_DOWN,
                        android.R.id.accessibilityActionScrollDown, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_RIGHT,
                android.R.id.accessibilityActionScrollRight, null, null, null);
        // Below SDK 29 the condition yields null, so the constructor builds a new platform action
        // from android.R.id.accessibilityActionPageUp with a null label; on SDK 29 or later the
        // platform's own ACTION_PAGE_UP object is reused.
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 29
                ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP : null,
                android.R.id.accessibilityActionPageUp, null, null, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 29
                ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN : null,
                android.R.id.accessibilityActionPageDown, null, null, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 29
                ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT : null,
                android.R.id.accessibilityActionPageLeft, null, null, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 29
                ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT : null,
                android.R.id.accessibilityActionPageRight, null, null, null);
        new AccessibilityActionCompat(AccessibilityNodeInfo.AccessibilityAction.ACTION_CONTEXT_CLICK,
                android.R.id.accessibilityActionContextClick, null, null, null);
        // Same gating at SDK 24, with SetProgressActionType recorded as the argument class on both
        // paths.
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 24
                ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS : null,
                android.R.id.accessibilityActionSetProgress, null, null,
                SetProgressActionType.class);
        // Gated at SDK 26, with MoveWindowActionType as the argument class.
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 26
                ? AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW : null,
                android.R.id.accessibilityActionMoveWindow, null, null,
                MoveWindowActionType.class);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 28
                ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP : null,
                android.R.id.accessibilityActionShowTooltip, null, null, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 28
                ? AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP : null,
                android.R.id.accessibilityActionHideTooltip, null, null, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 30
                ? AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD : null,
                android.R.id.accessibilityActionPressAndHold, null, null, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 30
                ? AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER : null,
                android.R.id.accessibilityActionImeEnter, null, null, null);
        // The drag actions are gated at SDK 32; on SDK 31 each one is built from its android.R.id
        // value instead.
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 32
                ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START : null,
                android.R.id.accessibilityActionDragStart, null, null, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 32
                ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP : null,
                android.R.id.accessibilityActionDragDrop, null, null, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 32
                ? AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL : null,
                android.R.id.accessibilityActionDragCancel, null, null, null);
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 33
                ? AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS : null,
                android.R.id.accessibilityActionShowTextSuggestions, null, null, null);
        // From SDK 34 the platform object comes from ActionHelper.getScrollInDirectionAction();
        // below that the null path builds one from
        // android.R.id.accessibilityActionScrollInDirection.
        new AccessibilityActionCompat(Build.VERSION.SDK_INT >= 34
                ? ActionHelper.getScrollInDirectionAction() : null,
                android.R.id.accessibilityActionScrollInDirection, null, null, null);
    }

    /** Native action instance. */
    public final Object platformAction;

    /** Action id, used for the symbolic name. */
    public final int actionType;

    /**
     * Set only through the five-argument constructor; every instance built in this file leaves it
     * null.
     */
    public final AccessibilityViewCommand command;

    /** Argument type of this action, if any. */
    public final Class actionClass;

    /**
     * Returns the action Id.
     */
    public int getActionId() {
        // Reads the id from platformAction rather than from actionType; the cast throws
        // ClassCastException if an object other than an AccessibilityAction was passed to the
        // five-argument constructor.
        return ((AccessibilityNodeInfo.AccessibilityAction) platformAction).getId();
    }

    /**
     * Two wrappers are equal when their platform actions are equal. actionType, command and
     * actionClass are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) return false;
        if (!(o instanceof AccessibilityActionCompat)) return false;
        Object equalsPlatformAction = ((AccessibilityActionCompat) o).platformAction;

        // Delegates to the platform action's own equals, with two null platform actions counting
        // as equal.
        if (platformAction == null) {
            return equalsPlatformAction == null;
        } else return platformAction.equals(equalsPlatformAction);
    }

    /**
     * Hashes platformAction only, matching equals, so equal wrappers share a hash; a null platform
     * action hashes to 0.
     */
    @Override
    public int hashCode() {
        if (platformAction != null) {
            return platformAction.hashCode();
        } else return 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("AccessibilityActionCompat: ");
        // The lookup uses the stored actionType, not getActionId(); for wrappers built from a
        // bitmask id the two are the same value.
        String actionSymbolicName = AccessibilityNodeInfoCompat.getActionSymbolicName(actionType);

        // Ids that map to ACTION_UNKNOWN fall back to the platform action's label when it has one,
        // so a wrapper built as new AccessibilityActionCompat(someId, "Archive") with such an id
        // prints "AccessibilityActionCompat: Archive".
        if (actionSymbolicName.equals("ACTION_UNKNOWN")
                && ((AccessibilityNodeInfo.AccessibilityAction) platformAction).getLabel() != null)
            actionSymbolicName = ((AccessibilityNodeInfo.AccessibilityAction) platformAction).getLabel().toString();

        builder.append(actionSymbolicName);

        return builder.toString();
    }

    /**
     * Builds the platform action from actionId and label; command and argument class stay null.
     */
    public AccessibilityActionCompat(int actionId, String label) {
        this(null, actionId, label, null, null);
    }

    /**
     * Builds the platform action from actionId with a null label and records actionClass as the
     * argument type.
     */
    public AccessibilityActionCompat(int actionId, Class actionClass) {
        this(null, actionId, null, null, actionClass);
    }

    /**
     * action may be null or an AccessibilityAction; actionId is always stored as actionType, and
     * when action is null it also becomes the id of the platform action built from actionId and
     * text.
     */
    public AccessibilityActionCompat(Object action, int actionId, CharSequence text, AccessibilityViewCommand command, Class actionClass) {

        this.actionType = actionId;
        this.command = command;

        // Either branch leaves platformAction non-null, because a null action is replaced by a
        // fresh AccessibilityAction.
        if (action == null) this.platformAction = new AccessibilityNodeInfo.AccessibilityAction(actionId, text);
        else this.platformAction = action;

        this.actionClass = actionClass;
    }

}
