/*
 * Shows exercise titles in a list, each beside a badge with its 1-based position whose background
 * color cycles through six values. Rows reuse convertView when given and keep their two text views
 * in an ExItemHolder tag, so each bind only sets text and color.
 */
package app.quiz.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.english.R;
import com.example.english.dto.ExItem;

import java.util.ArrayList;

public final class ExItemAdapter extends ArrayAdapter {
    public final int[] colors = {-10701220, -4449208, -2735818, -10498817, -677838, -13730867};
    public final ArrayList items;
    public final LayoutInflater inflater;

    public ExItemAdapter(Context context, ArrayList aitems) {
        super(context, 0, aitems);
        items = aitems;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int i) {
        return (ExItem) items.get(i);
    }

    @Override
    public final View getView(int i, View view, ViewGroup parent) {
        View v = view;
        ExItemHolder holder;
        if (v == null) {
            v = inflater.inflate(R.layout.item_ex, parent, false);
            holder = new ExItemHolder();
            holder.title = (TextView) v.findViewById(R.id.itemTitle);
            holder.number = (TextView) v.findViewById(R.id.btns);
            v.setTag(holder);
        } else {
            holder = (ExItemHolder) v.getTag();
        }

        ExItem item = (ExItem) items.get(i);
        holder.title.setText(item.title);
        // Numbering follows list position, not any field of the item: position 0 shows "1".
        holder.number.setText(String.valueOf(i + 1));

        // The badge background must be a GradientDrawable; its fill is reset on each bind, so
        // position 8 gets colors[2] (8 % 6) whether the view is new or recycled.
        GradientDrawable drawable = (GradientDrawable) holder.number.getBackground();
        int colorIndex = i % colors.length;
        drawable.setColor(colors[colorIndex]);

        return v;
    }
}
