/*
 * Holds a menu row's icon and title views, found once when the holder is created so that
 * MenuAdapter's binds only set content.
 */
package app.quiz.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.english.R;

public final class MenuViewHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final TextView titleView;

    public MenuViewHolder(View itemView) {
        super(itemView);
        this.iconView = (ImageView) itemView.findViewById(R.id.menu_icon);
        this.titleView = (TextView) itemView.findViewById(R.id.itemTitle);
    }
}
