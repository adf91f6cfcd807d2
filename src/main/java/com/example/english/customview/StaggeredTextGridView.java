/*
 * Shows adapter items as a centered, vertically scrolling stack of fixed-size horizontal rows.
 * setAdapter measures each item's text and packs items left to right into a row until the next one
 * would reach the width limit, then starts a new row. getTextViewAt walks the rows in order to
 * find an item by its flat index. The width limit comes from the screen width at construction, and
 * currentRow and currentRowWidth carry the row being filled from one loop step to the next.
 */
package com.example.english.customview;

import app.practice.LayoutCallback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.english.R;

public class StaggeredTextGridView extends ScrollView {
    public final int maxRowWidth;
    public BaseAdapter adapter;
    public LinearLayout currentRow;
    public int currentRowWidth;
    public final LinearLayout rowContainer;

    /**
     * The context must be an Activity, because the cast reads the display metrics from its window
     * manager; rows are limited to 80% of the screen width, so 1080 pixels gives 864.
     */
    public StaggeredTextGridView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        DisplayMetrics mMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(mMetrics);
        maxRowWidth = (int) (mMetrics.widthPixels * 0.8);
        setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        rowContainer = new LinearLayout(context);
        rowContainer.setOrientation(LinearLayout.VERTICAL);

        // The row container wraps its content and is centered inside the scroll view.
        rowContainer.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        rowContainer.setGravity(Gravity.CENTER);

        addView(rowContainer);
    }

    /**
     * Each row is inflated without a parent and given a fixed size of maxRowWidth by an eighth of
     * it, such as 864 by 108, with a 7-pixel top gap.
     */
    @SuppressLint("InflateParams")
    private LinearLayout getRow() {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.word_row, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(maxRowWidth, maxRowWidth / 8);
        params.gravity = Gravity.CENTER;
        params.topMargin = 7;
        layout.setLayoutParams(params);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        return layout;
    }

    /**
     * The index is flat across rows: each row's child count is subtracted until the index falls
     * inside a row, so with rows of 3 and 2 items, index 4 becomes 1 in the second row. Indices
     * past the end return null.
     */
    public final TextView getTextViewAt(int index) {
        for (int i = 0; i < rowContainer.getChildCount(); i++) {
            ViewGroup row = (LinearLayout) rowContainer.getChildAt(i);
            if (index < row.getChildCount()) {
                return (TextView)row.getChildAt(index);
            }
            index -= row.getChildCount();
        }
        return null;
    }

    /**
     * getView must return TextViews and getItem must return the String that is measured for each
     * item.
     */
    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        // A new adapter replaces the rows of the last one.
        rowContainer.removeAllViews();
        currentRowWidth = 0;
        for (int i = 0; i < this.adapter.getCount(); i++) {
            TextView item = (TextView) this.adapter.getView(i, null, this);
            int horizontalPadding = item.getPaddingStart() + item.getPaddingEnd();
            int itemWidth = (int) (item.getPaint().measureText((String) this.adapter.getItem(i)) + horizontalPadding);
            // Short items get at least an eighth of the row width, the same size as the row
            // height.
            if (itemWidth < maxRowWidth / 8) {
                itemWidth = maxRowWidth / 8;
            }
            if (i == 0) {
                currentRow = getRow();
            } else if (itemWidth + currentRowWidth >= maxRowWidth) {
                // Each child of the closing row gets a LayoutCallback registered as a global
                // layout listener before the row is added to the container.
                for (int j = 0; j < currentRow.getChildCount(); j++) {
                    View child = currentRow.getChildAt(j);
                    LayoutCallback layoutCallback = new LayoutCallback(0, child);
                    child.getViewTreeObserver().addOnGlobalLayoutListener(layoutCallback);
                }
                currentRowWidth = 0;
                rowContainer.addView(currentRow);
                currentRow = getRow();
            }
            currentRow.addView(item);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, -1);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.rightMargin = 7;
            item.setLayoutParams(layoutParams);
            item.setMaxLines(1);
            layoutParams = (LinearLayout.LayoutParams) currentRow.getLayoutParams();
            // Each item counts its width plus its 7-pixel right margin.
            currentRowWidth = (currentRowWidth + itemWidth) + 7;
            // Replaces the CENTER gravity set in getRow with CENTER_HORIZONTAL.
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            currentRow.setLayoutParams(layoutParams);
            // The last item adds the row it sits in, since no later overflow would add it; with
            // zero items the loop does not run and the container stays empty.
            if (i == this.adapter.getCount() - 1) {
                rowContainer.addView(currentRow);
            }
        }
    }
}
