/*
 * Groups the cells of one line with its offsets and sizes, all zero until a layout pass sets them.
 */
package flow;

import java.util.ArrayList;

/**
 * One line of a flow layout. crossSize is the line's length along the flow and mainSize its
 * thickness; crossOffset and mainOffset place it along and across the flow.
 */
public final class FlowLine {
    /**
     * A raw list; readers cast its elements to FlowCell.
     */
    public final ArrayList cells = new ArrayList();
    public final FlowLayoutConfig config;
    public int crossOffset, mainOffset, crossSize, mainSize;

    public FlowLine(FlowLayoutConfig config) {
        this.config = config;
    }
}
