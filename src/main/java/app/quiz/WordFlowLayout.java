/*
 * Lays out its child views in lines built by FlowLayoutHelper. onMeasure measures every visible
 * child, wraps each in a FlowCell, has the helper group the cells into FlowLine objects and place
 * them, then measures the children again at their final sizes and reports the total size. onLayout
 * only turns the stored line and cell offsets into child bounds, so it depends on the lists the
 * last onMeasure left. Orientation, gravity, max lines and layout direction live in one
 * FlowLayoutConfig; each setter changes it and then calls requestLayout.
 */
package app.quiz;

import app.numbers.FlowLayoutHelper;

import styleables.FlowLayoutAttrs;

import flow.FlowCell;
import flow.FlowLayoutConfig;
import flow.FlowLine;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.example.english.newquiz.SpecQuizActivity;

import java.util.ArrayList;

/**
 * lines and cells are rebuilt on every measure and read by onLayout. Layout relies on the last
 * measure pass.
 */
public final class WordFlowLayout extends ViewGroup {
    public final ArrayList lines = new ArrayList();
    public final ArrayList cells = new ArrayList();
    /**
     * One config for the whole layout: every FlowCell is built with this same object, so a
     * setter's change reaches all cells at the next onMeasure.
     */
    public final FlowLayoutConfig layoutConfig = new FlowLayoutConfig();

    /**
     * The only constructor takes a SpecQuizActivity and no AttributeSet, so the view is created in
     * code from that screen and cannot be inflated from XML.
     */
    public WordFlowLayout(SpecQuizActivity activity) {
        super(activity);
        // With a null attribute set, only theme and default style values are read.
        TypedArray a = activity.obtainStyledAttributes(null, FlowLayoutAttrs.attrs);
        try {
            int orientation = a.getInteger(1, 0);
            // Orientation is kept as 0 or 1; any other value becomes 0.
            if (orientation == 1) {
                this.layoutConfig.orientation = orientation;
            } else {
                this.layoutConfig.orientation = 0;
            }
            // Max lines, gravity and direction are read by index from FlowLayoutAttrs.attrs, with
            // 0 as the default for the first two.
            this.layoutConfig.maxLines = a.getInteger(6, 0);
            a.getBoolean(2, false);
            Math.max(0.0f, a.getFloat(7, 0.0f));
            this.layoutConfig.gravity = a.getInteger(0, 0);
            // This calls the override below, so the direction is also stored in layoutConfig;
            // field initialisers ran after super(activity), so the config is not null here.
            setLayoutDirection(a.getInteger(4, super.getLayoutDirection()));
        } finally {
            // Recycled in finally so the TypedArray is released even when a read throws.
            a.recycle();
        }
    }

    @Override
    public final boolean drawChild(Canvas canvas, View child, long drawingTime) {
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    public final boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Returning false for other types makes ViewGroup convert them through
        // generateLayoutParams. The casts in measure and layout depend on that.
        return p instanceof FlowLayoutParams;
    }

    /**
     * ViewGroup uses this when a child is added without layout params, so such children still end
     * up with FlowLayoutParams.
     */
    @Override
    public final ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new FlowLayoutParams();
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        FlowLayoutParams flowLayoutParams = new FlowLayoutParams(getContext(), attrs);
        flowLayoutParams.newLine = false;
        flowLayoutParams.gravity = 0;
        // Attributes absent from attrs keep the defaults false and 0; index 1 gives newLine and
        // index 0 gives gravity.
        TypedArray a = getContext().obtainStyledAttributes(attrs, FlowLayoutAttrs.layoutParamsAttrs);
        try {
            flowLayoutParams.newLine = a.getBoolean(1, false);
            flowLayoutParams.gravity = a.getInt(0, 0);
            return flowLayoutParams;
        } finally {
            a.recycle();
        }
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Only width and height carry over. Margins start at 0, newLine at false and gravity at 0.
        FlowLayoutParams flowLayoutParams = new FlowLayoutParams(p);
        flowLayoutParams.newLine = false;
        flowLayoutParams.gravity = 0;
        return flowLayoutParams;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // The l, t, r and b bounds are not used: positions come from the offsets onMeasure stored,
        // plus padding and margins.
        int lineCount = this.lines.size();
        for (int i = 0; i < lineCount; i++) {
            FlowLine line = (FlowLine) this.lines.get(i);
            ArrayList lineCells = line.cells;
            FlowLayoutConfig lineConfig = line.config;
            int cellCount = lineCells.size();
            for (int j = 0; j < cellCount; j++) {
                FlowCell cell = (FlowCell) line.cells.get(j);
                View view = cell.view;
                FlowLayoutConfig cellConfig = cell.layoutConfig;
                // The left and top margins from lp shift both edges of the box. Example with line
                // and cell orientation 0: crossOffset 10, paddingLeft 4, mainSize 20 and
                // leftMargin 2 give left 36, and measuredWidth 50 gives right 86.
                FlowLayoutParams lp = (FlowLayoutParams) view.getLayoutParams();
                // For orientation 0 the line's mainOffset goes to x and crossOffset to y;
                // orientation 1 swaps them. The cell's offsets swap the same way by its own
                // orientation.
                view.layout((lineConfig.orientation == 0 ? line.crossOffset : line.mainOffset) + getPaddingLeft() + (cellConfig.orientation == 0 ? cell.mainSize : cell.crossSize) + lp.leftMargin, (lineConfig.orientation == 0 ? line.mainOffset : line.crossOffset) + getPaddingTop() + (cellConfig.orientation == 0 ? cell.crossSize : cell.mainSize) + lp.topMargin, (lineConfig.orientation == 0 ? line.crossOffset : line.mainOffset) + getPaddingLeft() + (cellConfig.orientation == 0 ? cell.mainSize : cell.crossSize) + lp.leftMargin + cell.measuredWidth, (lineConfig.orientation == 0 ? line.mainOffset : line.crossOffset) + getPaddingTop() + (cellConfig.orientation == 0 ? cell.crossSize : cell.mainSize) + lp.topMargin + cell.measuredHeight);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The steps must run in this order: collect and measure visible children, size the
        // available area, build and place lines, apply gravity, measure children again, then
        // report the size.
        int childCount = getChildCount();
        // Cleared first so cells from a previous pass are not kept.
        this.cells.clear();
        this.lines.clear();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Gone children get no cell, so they are never laid out.
            if (child.getVisibility() != View.GONE) {
                FlowLayoutParams lp = (FlowLayoutParams) child.getLayoutParams();
                // Padding is taken out of the parent spec here; margins are kept on the cell for
                // the helpers.
                child.measure(ViewGroup.getChildMeasureSpec(widthMeasureSpec, getPaddingRight() + getPaddingLeft(), lp.width), ViewGroup.getChildMeasureSpec(heightMeasureSpec, getPaddingBottom() + getPaddingTop(), lp.height));
                // Each cell keeps the child's measured size, its newLine flag and its gravity, the
                // gravity being stored in the cell's weight field.
                FlowCell cell = new FlowCell(this.layoutConfig, child);
                cell.measuredWidth = child.getMeasuredWidth();
                cell.measuredHeight = child.getMeasuredHeight();
                cell.newLine = lp.newLine;
                cell.weight = lp.gravity;
                int leftMargin = lp.leftMargin;
                int topMargin = lp.topMargin;
                int rightMargin = lp.rightMargin;
                int bottomMargin = lp.bottomMargin;
                cell.leftMargin = leftMargin;
                cell.topMargin = topMargin;
                cell.rightMargin = rightMargin;
                cell.bottomMargin = bottomMargin;
                this.cells.add(cell);
            }
        }
        // Example: a width spec of 400 with padding 16 on each side leaves availableWidth 368.
        FlowLayoutConfig flowLayoutConfig = this.layoutConfig;
        // Padding is excluded. For an UNSPECIFIED spec the size can be 0.
        flowLayoutConfig.availableWidth = (View.MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight()) - getPaddingLeft();
        flowLayoutConfig.availableHeight = (View.MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop()) - getPaddingBottom();
        // lines stays empty until buildLines runs; positionLines and every later step read what it
        // leaves there.
        FlowLayoutHelper.buildLines(this.cells, this.lines, this.layoutConfig);
        FlowLayoutHelper.positionLines(this.lines);
        int lineCount = this.lines.size();
        int maxLineExtent = 0;
        // Example: line crossSizes of 120, 200 and 90 give maxLineExtent 200.
        for (int i2 = 0; i2 < lineCount; i2++) {
            maxLineExtent = Math.max(maxLineExtent, ((FlowLine) this.lines.get(i2)).crossSize);
        }
        ArrayList arrayList = this.lines;
        FlowLine flowLine = (FlowLine) arrayList.get(arrayList.size() - 1);
        // The last line's cross offset plus its size gives the cross extent of all lines together.
        int totalExtent = flowLine.mainOffset + flowLine.mainSize;
        // applyGravity gets both the largest line extent and the total extent, so it can only run
        // once both are known.
        FlowLayoutHelper.applyGravity(this.lines, maxLineExtent, totalExtent, this.layoutConfig);
        for (int i3 = 0; i3 < lineCount; i3++) {
            ArrayList cells = ((FlowLine) this.lines.get(i3)).cells;
            int cellCount = cells.size();
            for (int j = 0; j < cellCount; j++) {
                FlowCell cell2 = (FlowCell) cells.get(j);
                // Measured again EXACTLY at the cell's sizes, so each child's measured size
                // matches the box it gets in onLayout.
                cell2.view.measure(View.MeasureSpec.makeMeasureSpec(cell2.measuredWidth, MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(cell2.measuredHeight, MeasureSpec.EXACTLY));
            }
        }
        int contentWidth = getPaddingLeft() + getPaddingRight();
        int contentHeight = getPaddingBottom() + getPaddingTop();
        // For orientation 0 the largest line sets the width and the total extent sets the height;
        // orientation 1 swaps them. Example: padding 8 and 8, maxLineExtent 200 and totalExtent
        // 150 give 216 by 166 for orientation 0.
        if (this.layoutConfig.orientation == 0) {
            contentWidth += maxLineExtent;
            contentHeight += totalExtent;
        } else {
            contentWidth += totalExtent;
            contentHeight += maxLineExtent;
        }
        // resolveSize returns the spec size for EXACTLY, the smaller of content and spec for
        // AT_MOST, and the content size for UNSPECIFIED.
        setMeasuredDimension(View.resolveSize(contentWidth, widthMeasureSpec), View.resolveSize(contentHeight, heightMeasureSpec));
    }

    public int getGravity() {
        return this.layoutConfig.gravity;
    }

    /**
     * No range check: any int is stored and reaches the helpers at the next measure.
     */
    public void setGravity(int gravity) {
        this.layoutConfig.gravity = gravity;
        requestLayout();
    }

    @Override
    public void setLayoutDirection(int layoutDirection) {
        super.setLayoutDirection(layoutDirection);
        FlowLayoutConfig flowLayoutConfig = this.layoutConfig;
        // The raw argument is compared with the stored 0-or-1 value, so requestLayout runs only
        // when they differ.
        if (flowLayoutConfig.layoutDirection != layoutDirection) {
            // Only 1 is kept; every other value is stored as 0.
            flowLayoutConfig.layoutDirection = layoutDirection != 1 ? 0 : layoutDirection;
            requestLayout();
        }
    }

    public int getMaxLines() {
        return this.layoutConfig.maxLines;
    }

    /**
     * Like setGravity, any int is stored unchecked and takes effect at the next measure.
     */
    public void setMaxLines(int maxLines) {
        this.layoutConfig.maxLines = maxLines;
        requestLayout();
    }

    public void setOrientation(int orientation) {
        FlowLayoutConfig flowLayoutConfig = this.layoutConfig;
        // Same 0-or-1 rule as in the constructor.
        if (orientation != 1) {
            orientation = 0;
        }
        flowLayoutConfig.orientation = orientation;
        requestLayout();
    }

    // The config is still null while the View constructor runs
    @Override
    public int getLayoutDirection() {
        FlowLayoutConfig flowLayoutConfig = this.layoutConfig;
        // Once constructed, this reports the 0-or-1 value kept in layoutConfig rather than the
        // direction the View itself resolved.
        return flowLayoutConfig == null ? super.getLayoutDirection() : flowLayoutConfig.layoutDirection;
    }

    public int getOrientation() {
        return this.layoutConfig.orientation;
    }
}
