package app.list;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter over RowHolder rows (recycler.ItemAdapter is the same class under another name).
 */
public abstract class RowAdapter extends RecyclerView.Adapter<RowHolder> {
}
