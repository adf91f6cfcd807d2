/*
 * Lays out child views in lines. onMeasure measures each visible child, wraps it in a FlowCell
 * that shares this layout's FlowLayoutConfig, and passes the cells, the reused rows list and the
 * config to FlowLayoutHelper to build lines, position them and apply gravity. The measure pass
 * then fixes each child's size and takes this view's size from the widest line and the end of the
 * last line. onLayout later places the children from the offsets stored in rows. Attributes and
 * setters write into the shared config, and the setters request a new layout so the next measure
 * uses it.
 */
package com.example.english.customview;

import app.numbers.FlowLayoutHelper;

import app.practice.QuestionLayoutParams;

import flow.FlowLayoutConfig;
import flow.FlowLine;
import flow.FlowCell;

import styleables.FlowLayoutAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * rows and cells are cleared and refilled on every onMeasure, and onLayout reads rows as the last
 * measure left them, so layout relies on a measure having run first; children must carry
 * QuestionLayoutParams, since both passes cast to it.
 */
public class FlowLayout extends ViewGroup
{
    //Temporary rows
    public final ArrayList rows = new ArrayList();
    //Temporary cells
    public final ArrayList cells = new ArrayList();
    //config holder
    public final FlowLayoutConfig layoutConfig = new FlowLayoutConfig();

    /**
     * Reads the styled attributes by index from FlowLayoutAttrs.attrs: 1 is orientation, 6
     * maxLines, 0 gravity and 4 layout direction, whose default is the direction the view already
     * has; the finally block recycles the TypedArray even if a read throws.
     */
    public FlowLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        TypedArray mainLayoutAttrs = context.obtainStyledAttributes(attrs, FlowLayoutAttrs.attrs);
        try
        {
            int orientation = mainLayoutAttrs.getInteger(1, 0);
            // any value other than 1 falls back to 0
            if (orientation == 1)
            {
                this.layoutConfig.orientation = orientation;
            }
            else
            {
                this.layoutConfig.orientation = 0;
            }
            this.layoutConfig.maxLines = mainLayoutAttrs.getInteger(6, 0);
            // read but not used
            mainLayoutAttrs.getBoolean(2, false);
            Math.max(0f, mainLayoutAttrs.getFloat(7, 0));
            this.layoutConfig.gravity = mainLayoutAttrs.getInteger(0, 0);
            // Goes through the overridden setter, so any value other than LTR or RTL is stored in
            // the config as LTR.
            this.setLayoutDirection(mainLayoutAttrs.getInteger(4, super.getLayoutDirection()));
        }
        finally
        {
            mainLayoutAttrs.recycle();
        }
    }

    /**
     * Only QuestionLayoutParams pass; for any other type, ViewGroup converts the params through
     * generateLayoutParams(LayoutParams) when a child is added, which keeps the casts in onMeasure
     * and onLayout valid.
     */
    @Override
    public final boolean checkLayoutParams(LayoutParams params)
    {
        return params instanceof QuestionLayoutParams;
    }

    @Override
    public final boolean drawChild(Canvas canvas, View child, long drawingTime)
    {
        return super.drawChild(canvas, child, drawingTime);
    }

    @Override
    public final LayoutParams generateDefaultLayoutParams()
    {
        return new QuestionLayoutParams();
    }

    /**
     * Reads per-child attributes from FlowLayoutAttrs.layoutParamsAttrs: index 1 is newLine and
     * index 0 is weight, which default to false and 0 when unset; the finally block recycles the
     * array after the return value is computed.
     */
    @Override
    public final LayoutParams generateLayoutParams(AttributeSet viewAttributeSet)
    {
        QuestionLayoutParams params = new QuestionLayoutParams(this.getContext(), viewAttributeSet);
        params.newLine = false;
        params.weight = 0;
        TypedArray childAttrs = this.getContext().obtainStyledAttributes(viewAttributeSet, FlowLayoutAttrs.layoutParamsAttrs);
        try
        {
            params.newLine = childAttrs.getBoolean(1, false);
            params.weight = childAttrs.getInt(0, 0);
            return params;
        }
        finally
        {
            childAttrs.recycle();
        }
    }

    public int getGravity()
    {
        return this.layoutConfig.gravity;
    }

    @Override
    public int getLayoutDirection()
    {
        // the super constructor may call this before the config exists
        return this.layoutConfig == null ? super.getLayoutDirection() : this.layoutConfig.layoutDirection;
    }

    public int getMaxLines()
    {
        return this.layoutConfig.maxLines;
    }

    public int getOrientation()
    {
        return this.layoutConfig.orientation;
    }

    /**
     * A child's left edge is the left padding plus the line offset (crossOffset when orientation
     * is 0, else mainOffset), the cell offset (mainSize when the cell config's orientation is 0,
     * else crossSize) and the left margin; top is built the same way with the choices swapped, and
     * right and bottom add the cell's measured width and height. For example, with orientation 0,
     * padding 8, crossOffset 0, mainSize 40 and margin 4, a child 50 pixels wide spans 52 to 102.
     */
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        ArrayList rows = this.rows;
        int totalRows = rows.size();
        for (int rowIndex = 0; rowIndex < totalRows; ++rowIndex)
        {
            FlowLine line = (FlowLine)rows.get(rowIndex);
            ArrayList lineCells = line.cells;
            FlowLayoutConfig flowLayoutConfig = line.config;
            int subTotalRows = lineCells.size();

            // Stops when i reaches this line's cell count; the child bounds ignore the left, top,
            // right and bottom arguments and use only padding, stored offsets, margins and sizes.
            for (int i = 0; ; i++)
            {
                if (i >= subTotalRows) { break; }
                FlowCell cell = (FlowCell)line.cells.get(i);
                View child = cell.view;
                FlowLayoutConfig subFlowLayoutConfig = cell.layoutConfig;
                ViewGroup.MarginLayoutParams layoutParams = (QuestionLayoutParams)child.getLayoutParams();
                child.layout(this.getPaddingLeft() + 0 + (flowLayoutConfig.orientation == 0 ? line.crossOffset : line.mainOffset) + (subFlowLayoutConfig.orientation == 0 ? cell.mainSize : cell.crossSize) + layoutParams.leftMargin + 0, this.getPaddingTop() + 0 + (flowLayoutConfig.orientation == 0 ? line.mainOffset : line.crossOffset) + (subFlowLayoutConfig.orientation == 0 ? cell.crossSize : cell.mainSize) + layoutParams.topMargin + 0, this.getPaddingLeft() + 0 + (flowLayoutConfig.orientation == 0 ? line.crossOffset : line.mainOffset) + (subFlowLayoutConfig.orientation == 0 ? cell.mainSize : cell.crossSize) + layoutParams.leftMargin + cell.measuredWidth + 0, this.getPaddingTop() + 0 + (flowLayoutConfig.orientation == 0 ? line.mainOffset : line.crossOffset) + (subFlowLayoutConfig.orientation == 0 ? cell.crossSize : cell.mainSize) + layoutParams.topMargin + cell.measuredHeight + 0);
            }
        }
    }

    /**
     * Works in three steps: it measures visible children against this view's spec minus padding,
     * lets the helpers arrange the cells into rows, and then measures each child again at an exact
     * size and sets this view's size from the lines.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int childCount = this.getChildCount();
        ArrayList localCells = this.cells;
        localCells.clear();
        ArrayList localRows = this.rows;
        localRows.clear();

        for (int i = 0; i < childCount; ++i)
        {
            View child = this.getChildAt(i);
            // GONE children get no cell, so they take no space and onLayout never positions them.
            if (child.getVisibility() != View.GONE)
            {
                QuestionLayoutParams params = (QuestionLayoutParams)child.getLayoutParams();
                child.measure(ViewGroup.getChildMeasureSpec(widthMeasureSpec, this.getPaddingLeft() + this.getPaddingRight(), params.width), ViewGroup.getChildMeasureSpec(heightMeasureSpec, this.getPaddingTop() + this.getPaddingBottom(), params.height));
                // Every cell shares this layout's config object, and onLayout reads that object
                // back through cell.layoutConfig.
                FlowCell cell = new FlowCell(this.layoutConfig, child);
                cell.measuredWidth = child.getMeasuredWidth();
                cell.measuredHeight = child.getMeasuredHeight();
                cell.newLine = params.newLine;
                cell.weight = params.weight;
                int leftMargin = params.leftMargin;
                int topMargin = params.topMargin;
                int rightMargin = params.rightMargin;
                int bottomMargin = params.bottomMargin;
                cell.leftMargin = leftMargin;
                cell.topMargin = topMargin;
                cell.rightMargin = rightMargin;
                cell.bottomMargin = bottomMargin;
                localCells.add(cell);
            }
        }

        FlowLayoutConfig layoutConfig = this.layoutConfig;
        // Space inside the padding: a spec size of 400 with 16 pixels of padding on each side
        // leaves 368, and the helpers receive it through the config.
        layoutConfig.availableWidth = MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingRight() - this.getPaddingLeft();
        layoutConfig.availableHeight = MeasureSpec.getSize(heightMeasureSpec) - this.getPaddingTop() - this.getPaddingBottom();

        // Order matters: lines are built from the cells first, then positioned, and only after
        // that can the sizes below be read from the rows.
        FlowLayoutHelper.buildLines(localCells, localRows, layoutConfig);
        FlowLayoutHelper.positionLines(localRows);

        int totalRows = localRows.size();
        int maxLineSize = 0;

        // maxLineSize ends as the largest crossSize of any row.
        for (int l = 0; l < totalRows; l++)
        {
            FlowLine flowLine = (FlowLine)localRows.get(l);
            maxLineSize = Math.max(maxLineSize, flowLine.crossSize);
        }

        // The last row's mainOffset plus its mainSize gives the extent of all lines; a last row at
        // offset 80 with size 40 gives 120.
        FlowLine fl = (FlowLine)localRows.get(localRows.size() - 1);
        int linesSize = fl.mainOffset + fl.mainSize;

        FlowLayoutHelper.applyGravity(localRows, maxLineSize, linesSize, layoutConfig);

        for (int rowIndex = 0; rowIndex < totalRows; ++rowIndex)
        {
            ArrayList lineCells = ((FlowLine)localRows.get(rowIndex)).cells;
            int totalFlowCells = lineCells.size();
            for (int l = 0; l < totalFlowCells; l++)
            {
                FlowCell cell = (FlowCell)lineCells.get(l);
                // Fixes each child at the width and height its cell holds after the helper calls,
                // using EXACTLY so the child cannot pick another size.
                cell.view.measure(MeasureSpec.makeMeasureSpec(cell.measuredWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cell.measuredHeight, MeasureSpec.EXACTLY));
            }
        }

        int horizontalPadding = this.getPaddingLeft() + this.getPaddingRight();
        int verticalPadding = this.getPaddingBottom() + this.getPaddingTop();
        int width;
        int height;
        // With orientation 0 the width comes from maxLineSize and the height from linesSize,
        // otherwise the two swap; paddings of 10 per side, maxLineSize 300 and linesSize 120 give
        // 320 by 140, which resolveSize then limits by the parent's spec, so an AT_MOST width of
        // 280 yields 280.
        if (layoutConfig.orientation == 0)
        {
            width = horizontalPadding + maxLineSize;
            height = verticalPadding + linesSize;
        }
        else
        {
            width = horizontalPadding + linesSize;
            height = verticalPadding + maxLineSize;
        }

        this.setMeasuredDimension(View.resolveSize(width, widthMeasureSpec), View.resolveSize(height, heightMeasureSpec));
    }

    /**
     * Gravity goes into the shared config that applyGravity receives, and requestLayout makes the
     * next measure use it.
     */
    public void setGravity(int gravity)
    {
        this.layoutConfig.gravity = gravity;
        this.requestLayout();
    }

    /**
     * The view always gets the requested direction. The config stores it only for LTR or RTL and
     * turns any other value into LTR. A relayout is requested only when the requested value
     * differs from the stored one.
     */
    @Override
    public void setLayoutDirection(int layoutDirection)
    {
        super.setLayoutDirection(layoutDirection);
        FlowLayoutConfig config = this.layoutConfig;
        if (config.layoutDirection != layoutDirection)
        {
            switch (layoutDirection)
            {
                case View.LAYOUT_DIRECTION_LTR:
                case View.LAYOUT_DIRECTION_RTL:
                {
                    config.layoutDirection = layoutDirection;
                    break;
                }
                default:
                {

                    config.layoutDirection = View.LAYOUT_DIRECTION_LTR;
                    break;
                }
            }
            this.requestLayout();
        }
    }

    public void setMaxLines(int maxLines)
    {
        this.layoutConfig.maxLines = maxLines;
        this.requestLayout();
    }

    public void setOrientation(int orientation)
    {
        FlowLayoutConfig config = this.layoutConfig;
        // any value other than 1 falls back to 0
        if (orientation == 1)
        {
            config.orientation = orientation;
        }
        else
        {
            config.orientation = 0;
        }
        this.requestLayout();
    }

    /**
     * Handles params of any other type, as when checkLayoutParams rejects them; the new params
     * start with newLine false and weight 0 whatever the source held.
     */
    @Override
    public final LayoutParams generateLayoutParams(LayoutParams layoutParams)
    {
        QuestionLayoutParams params = new QuestionLayoutParams(layoutParams);
        params.newLine = false;
        params.weight = 0;
        return params;
    }
}
