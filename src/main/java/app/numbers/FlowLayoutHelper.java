/*
 * Lays out the cells of a flow in three steps that callers run in order: buildLines splits the
 * cells into lines, positionLines stacks the lines, then applyGravity shifts them by the
 * configured gravity. Along the flow, line.crossSize holds a line's used length and cell.mainSize
 * a cell's offset within its line; across the flow, line.mainSize is a line's thickness.
 */
package app.numbers;

import android.view.Gravity;

import flow.FlowCell;
import flow.FlowLayoutConfig;
import flow.FlowLine;

import java.util.ArrayList;

/**
 * Line breaking and placing for customview.FlowLayout.
 */
public final class FlowLayoutHelper {

    /**
     * Fills the cells into lines in order. A cell starts a new line when it asks for one or when
     * it does not fit the room left; at most maxLines lines are made when it is above 0. There is
     * always at least one line.
     */
    public static void buildLines(ArrayList cells, ArrayList rows, FlowLayoutConfig config) {
        boolean horizontal = config.orientation == 0;
        int room = horizontal ? config.availableWidth : config.availableHeight;
        FlowLine line = new FlowLine(config);
        rows.add(line);
        for (Object o : cells) {
            FlowCell cell = (FlowCell) o;
            // length is the cell's extent along the flow, margins included, and thickness its
            // extent across it; orientation 0 means horizontal and any other value vertical.
            int length = horizontal ? cell.measuredWidth + cell.leftMargin + cell.rightMargin : cell.measuredHeight + cell.topMargin + cell.bottomMargin;
            int thickness = horizontal ? cell.measuredHeight + cell.topMargin + cell.bottomMargin : cell.measuredWidth + cell.leftMargin + cell.rightMargin;
            // The first cell of a line is always placed, even when it is longer than room, and a
            // room of 0 or less disables wrapping by size. With room 100 and lengths 40, 40, 30:
            // 40 + 40 = 80 fits, but 80 + 30 = 110 does not, so the third cell starts line two.
            if (!line.cells.isEmpty() && (cell.newLine || (room > 0 && line.crossSize + length > room))) {
                // Once the line limit is reached, the loop stops and the remaining cells are put
                // in no line.
                if (config.maxLines > 0 && rows.size() >= config.maxLines) break;
                line = new FlowLine(config);
                rows.add(line);
            }
            // The cell's offset along the line is the length used before it: 0 and 40 in the
            // example above.
            cell.mainSize = line.crossSize;
            cell.crossSize = 0;
            line.cells.add(cell);
            line.crossSize += length;
            // A line is as thick as its thickest cell.
            line.mainSize = Math.max(line.mainSize, thickness);
        }
    }

    // Stacks the lines one after another across the flow.
    public static void positionLines(ArrayList rows) {
        int offset = 0;
        for (Object o : rows) {
            FlowLine line = (FlowLine) o;
            // Lines of thickness 30 and 20 get offsets 0 and 30.
            line.mainOffset = offset;
            line.crossOffset = 0;
            offset += line.mainSize;
        }
    }

    /**
     * Moves each line along the flow, and all lines together across it, by the layout's gravity
     * within the available room.
     */
    public static void applyGravity(ArrayList rows, int maxLineSize, int linesSize, FlowLayoutConfig config) {
        boolean horizontal = config.orientation == 0;
        // getAbsoluteGravity turns START and END into LEFT or RIGHT by layout direction; vertical
        // gravity needs no such step.
        int along = horizontal ? Gravity.getAbsoluteGravity(config.gravity, config.layoutDirection) & Gravity.HORIZONTAL_GRAVITY_MASK : config.gravity & Gravity.VERTICAL_GRAVITY_MASK;
        int across = horizontal ? config.gravity & Gravity.VERTICAL_GRAVITY_MASK : Gravity.getAbsoluteGravity(config.gravity, config.layoutDirection) & Gravity.HORIZONTAL_GRAVITY_MASK;
        int roomAlong = horizontal ? config.availableWidth : config.availableHeight;
        int roomAcross = (horizontal ? config.availableHeight : config.availableWidth) - linesSize;
        for (Object o : rows) {
            FlowLine line = (FlowLine) o;
            // Each line is aligned within its own free length; a line of length 70 in room 100
            // with centre gravity gets an offset of 15.
            line.crossOffset = shift(along, roomAlong - line.crossSize);
            // All lines take the same cross shift, because linesSize is their combined thickness.
            line.mainOffset += shift(across, roomAcross);
        }
    }

    // The share of the free room that a gravity puts before the content.
    private static int shift(int gravity, int free) {
        // No free room, or content that overflows, gives no shift, so content is never moved
        // backwards.
        if (free <= 0) return 0;
        // Integer division rounds down: 15 free pixels put 7 before the content.
        if (gravity == Gravity.CENTER_HORIZONTAL || gravity == Gravity.CENTER_VERTICAL) return free / 2;
        return gravity == Gravity.RIGHT || gravity == Gravity.BOTTOM ? free : 0;
    }
}
