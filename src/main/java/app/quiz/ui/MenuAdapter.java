/*
 * Binds a RecyclerView menu: onCreateViewHolder inflates item_menu into a MenuViewHolder, and
 * onBindViewHolder sets each item's name and drawable icon over a background tinted from six
 * colors by position.
 */
package app.quiz.ui;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.english.R;
import com.example.english.dto.MenuItems;

import java.util.ArrayList;

public final class MenuAdapter extends RecyclerView.Adapter {
    public final int[] colors = {-1499549, -10498817, -677838, -2735818, -10701220, -13730867};
    public final LayoutInflater inflater;
    public final ArrayList items;

    public MenuAdapter(Context activity, ArrayList items) {
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuViewHolder menuViewHolder = (MenuViewHolder) holder;
        MenuItems menuItem = (MenuItems) this.items.get(position);
        menuViewHolder.titleView.setText(menuItem.name);
        ImageView imageView = menuViewHolder.iconView;
        int icon = menuItem.image;
        // The icon's background must be a GradientDrawable, or this cast throws.
        GradientDrawable drawable = (GradientDrawable) imageView.getBackground();
        // The literal 6 matches the length of colors, so position 7 uses colors[1]; if colors
        // changes size this must change with it.
        int colorIndex = position % 6;
        drawable.setColor(colors[colorIndex]);
        // menuItem.image is used as a drawable resource id, loaded without a theme.
        imageView.setImageDrawable(imageView.getContext().getResources().getDrawable(icon, (Resources.Theme) null));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuViewHolder(inflater.inflate(R.layout.item_menu, parent, false));
    }
}
