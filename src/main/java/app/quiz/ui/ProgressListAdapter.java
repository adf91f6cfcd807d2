/*
 * Shows one progress row per StaDataDTO: a title, then either a current/target count with a
 * progress bar or a completion icon once the goal is done. Rows are inflated from progress_item
 * and bound by position. A null list counts as empty.
 */
package app.quiz.ui;

import app.numbers.AppUtils;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.english.R;
import com.example.english.dto.StaDataDTO;

import java.util.ArrayList;
import java.util.List;

public final class ProgressListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Background colours, picked by position in turn
    public final int[] colors = {-15813150, -118163, -284672, -8271600, -16667244, -5426742};

    public final List items;

    public ProgressListAdapter(ArrayList arrayList) {
        this.items = arrayList;
    }

    @Override
    public final int getItemCount() {
        List list = this.items;
        return list == null ? 0 : list.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Each position is its own view type, so RecyclerView only reuses a holder for that same
        // position.
        return i;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Items must be StaDataDTO and holders ProgressItemHolder, as created in
        // onCreateViewHolder, because both are cast without a check.
        StaDataDTO data = (StaDataDTO) this.items.get(i);
        ProgressItemHolder itemHolder = (ProgressItemHolder) holder;
        TextView titleView = itemHolder.titleView;
        View itemView = itemHolder.itemView;
        ProgressBar progressBar = itemHolder.progressBar;
        TextView subtitleView = itemHolder.subtitleView;
        titleView.setText(data.title);
        boolean isComplete = data.isComplete;
        // Title and subtitle share one colour, chosen by whether the goal is complete.
        int color = AppUtils.getColorCompat(itemView.getContext(), isComplete ? R.color.goal_done : R.color.goal_open);
        titleView.setTextColor(color);
        subtitleView.setTextColor(color);
        // Complete rows show the icon and hide the bar and subtitle; open rows do the opposite.
        itemHolder.iconView.setVisibility(data.isComplete ? 0 : 8);
        progressBar.setVisibility(data.isComplete ? 8 : 0);
        subtitleView.setVisibility(!data.isComplete ? 0 : 8);
        // For example, curAmount 3 and amount 10 show "3/10" and a bar filled to 3 of 10.
        subtitleView.setText(data.curAmount + "/" + data.amount);
        progressBar.setMax(data.amount);
        progressBar.setProgress(data.curAmount);
        // The icon background must be a GradientDrawable, or this cast fails.
        GradientDrawable background = (GradientDrawable) itemHolder.imageView.getBackground();
        int[] colors = this.colors;
        // Colours cycle through the six entries by position, so position 7 gets colors[1].
        background.setColor(colors[i % colors.length]);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_item, parent, false);
        return new ProgressItemHolder(view);
    }
}
