/*
 * Fills a grid of square category cells, each showing an item's vietnamese text over an icon whose
 * round background color cycles through a fixed palette. The constructor sizes cells and icons
 * once from the screen width. getView reuses those shared layout params, inflating item_category
 * only when no recycled view is offered and keeping the cell's two child views in a CategoryHolder
 * tag.
 */
package app.quiz.ui;

import app.numbers.AppUtils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.english.R;
import com.example.english.dto.CategoryItem;

import java.util.ArrayList;

public final class CategoryAdapter extends ArrayAdapter {
    public ArrayList items;
    public AbsListView.LayoutParams cellParams;
    public LinearLayout.LayoutParams iconParams;
    public LayoutInflater inflater;
    /**
     * Six color ints passed to GradientDrawable.setColor; getView picks one by position modulo the
     * array length.
     */
    public final int[] colors = {
        -677838, -2735818, -10498817, -4449208,
        -10701220, -13730867
    };
    /**
     * Drawable resource ids looked up by the row position itself rather than wrapped like colors,
     * so each position shown needs its own entry; the 54 entries cover positions 0 to 53.
     */
    public final int[] iconIds = {
        2131230917, 2131231019, 2131230943, 2131230991, 2131231032, 2131230928, 2131231035,
        2131230994, 2131230997, 2131230928, 2131230992, 2131231034, 2131231046, 2131231028, 2131230955, 2131230972,
        2131230957, 2131231031, 2131230929, 2131230986, 2131230964, 2131230947, 2131231036, 2131230961, 2131230944,
        2131230938, 2131231048, 2131231018, 2131230996, 2131231015, 2131231034, 2131231045, 2131231045, 2131230955,
        2131230989, 2131230931, 2131230945, 2131230942, 2131230994, 2131230963, 2131230952, 2131230976, 2131230925,
        2131230989, 2131230959, 2131230938, 2131231048, 2131231034, 2131231034, 2131230962, 2131230947, 2131231034,
        2131230961, 2131230952
    };

    public CategoryAdapter(Context context, ArrayList items) {
        super(context, 0, items);
        try {
            this.items = items;
            int screenWidth = AppUtils.getDisplayMetrics(context).widthPixels;
            // Example: a 1080-pixel-wide screen gives 348 by 348 cells (1080 / 3 - 12) and 180 by
            // 180 icons (1080 / 6), so three cells fill 1044 pixels of the row.
            this.cellParams = new AbsListView.LayoutParams(screenWidth / 3 - 12, screenWidth / 3 - 12);
            this.iconParams = new LinearLayout.LayoutParams(screenWidth / 6, screenWidth / 6);
            this.iconParams.gravity = 1;
            this.inflater = LayoutInflater.from(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return (CategoryItem) this.items.get(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CategoryHolder holder;
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.item_category, parent, false);
            holder = new CategoryHolder();
            holder.titleText = (TextView) view.findViewById(R.id.itemTitle);
            holder.imageView = (ImageView) view.findViewById(R.id.btns);
            // Layout params are applied only to freshly inflated views, because a recycled view
            // already carries the same shared objects.
            view.setLayoutParams(cellParams);
            holder.imageView.setLayoutParams(iconParams);
            view.setTag(holder);
        } else {
            holder = (CategoryHolder) view.getTag();
        }
        CategoryItem categoryItem = (CategoryItem) this.items.get(position);
        holder.titleText.setText(categoryItem.vietnamese);
        // The icon's background must be a GradientDrawable from the layout, or this cast throws;
        // its fill is reset on every bind so a recycled cell takes its new position's color, e.g.
        // position 8 gets colors[2].
        GradientDrawable backgroundColor = (GradientDrawable) holder.imageView.getBackground();
        int colorIndex = position % colors.length;
        backgroundColor.setColor(colors[colorIndex]);
        holder.imageView.setImageDrawable(getContext().getResources().getDrawable(iconIds[position], (Resources.Theme) null));
        return view;
    }
}
