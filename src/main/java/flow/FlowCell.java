/*
 * Per-child record filled during a layout pass; only view and layoutConfig are fixed, while sizes,
 * margins, weight and newLine are public and mutable.
 */
package flow;

import android.view.View;

/**
 * One child of a flow layout: its measured size and margins, and its place in its line (mainSize
 * along the flow, crossSize across it).
 */
public final class FlowCell {
    public final View view;
    public final FlowLayoutConfig layoutConfig;
    public int mainSize, crossSize, measuredWidth, measuredHeight, weight;
    public int leftMargin, topMargin, rightMargin, bottomMargin;
    public boolean newLine;

    public FlowCell(FlowLayoutConfig layoutConfig, View view) {
        this.layoutConfig = layoutConfig;
        this.view = view;
    }
}
