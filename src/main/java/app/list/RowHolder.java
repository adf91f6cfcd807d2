package app.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView view holder of RowAdapter rows (recycler.ItemViewHolder is the same class under another name).
 */
public class RowHolder extends RecyclerView.ViewHolder {
    public RowHolder(View itemView) {
        super(itemView);
    }
}
