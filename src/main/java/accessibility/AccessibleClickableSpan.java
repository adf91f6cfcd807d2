package accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A {@link ClickableSpan} that performs a specific accessibility action when clicked.
 */
public final class AccessibleClickableSpan extends ClickableSpan {

    /** Unique ID of the virtual span. */
    public final int spanId;

    /** The host node that owns this span. */
    public final AccessibilityNodeInfoCompat host;

    /** The accessibility action to perform when the span is clicked. */
    public final int actionId;

    /**
     * Creates a new clickable span bound to an accessibility node action.
     *
     * @param spanId unique virtual span ID
     * @param host node on which the action is performed
     * @param actionId action to perform when this span is clicked
     */
    public AccessibleClickableSpan(int spanId, AccessibilityNodeInfoCompat host, int actionId) {
        // spanId is sent back as a Bundle argument on click, so it needs to be unique among the
        // spans on one host.
        this.spanId = spanId;
        this.host = host;
        this.actionId = actionId;
    }

    /**
     * Passes the span id under "ACCESSIBILITY_CLICKABLE_SPAN_ID" so the handler of actionId can
     * tell which span was clicked. host.info must be non-null here.
     */
    @Override
    public void onClick(View widget) {
        Bundle args = new Bundle();
        args.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);

        host.info.performAction(actionId, args);
    }
}
