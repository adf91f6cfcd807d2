/*
 * A RecyclerView holder that finds a progress row's title, subtitle, image, progress bar and icon
 * views once when created and listens for clicks on the whole row.
 */
package app.quiz.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.english.R;

public final class ProgressItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView imageView;
    public final ProgressBar progressBar;
    public final ImageView iconView;

    public ProgressItemHolder(View itemView) {
        super(itemView);
        this.titleView = (TextView) itemView.findViewById(R.id.itemTitle);
        this.subtitleView = (TextView) itemView.findViewById(R.id.id_dec);
        this.imageView = (ImageView) itemView.findViewById(R.id.id_image);
        this.progressBar = (ProgressBar) itemView.findViewById(R.id.id_progress);
        this.iconView = (ImageView) itemView.findViewById(R.id.btnFav);
        // Registering in the constructor gives each row one listener for the holder's lifetime,
        // and taps on the row reach this holder's onClick.
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
    }
}
