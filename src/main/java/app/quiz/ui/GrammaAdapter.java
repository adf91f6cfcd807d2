/*
 * Lists grammar entries as numbered phrases with a favorite star, plus a description line when the
 * app's package name equals one fixed value. Each bind sets the star from favorites and attaches a
 * new FavoriteClickListener in mode 1 with the row's holder, so taps toggle the star through that
 * holder and persist the change.
 */
package app.quiz.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.english.R;
import com.example.english.dto.GrammaItem;

import java.util.ArrayList;

public final class GrammaAdapter extends ArrayAdapter {
    public final ArrayList items;
    public final LayoutInflater inflater;
    public final boolean showDescription;

    public GrammaAdapter(Context context, ArrayList items) {
        super(context, 0, items);
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        // Fixed for the adapter's life; holders are built and filled under the same flag, so
        // descriptionText stays null in other packages and is never touched.
        this.showDescription = context.getPackageName().equals("com.fun.korean");
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return (GrammaItem) this.items.get(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        GrammaHolder holder;
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.gramma_item, parent, false);
            holder = new GrammaHolder();
            holder.phraseText = (TextView) view.findViewById(R.id.itemTitle);
            if (showDescription) {
                holder.descriptionText = (TextView) view.findViewById(R.id.itemText);
            }
            holder.favoriteIcon = (ImageView) view.findViewById(R.id.btnBookmark);
            view.setTag(holder);
        } else {
            holder = (GrammaHolder) view.getTag();
        }
        GrammaItem grammaItem = (GrammaItem) this.items.get(position);
        if (grammaItem.favorites == 1) {
            holder.favoriteIcon.setImageResource(R.drawable.ic_star_on);
        } else {
            holder.favoriteIcon.setImageResource(R.drawable.ic_star_off);
        }
        // A fresh listener per bind ties the star to the item now shown; a recycled row would
        // otherwise toggle the item it showed before.
        holder.favoriteIcon.setOnClickListener(new FavoriteClickListener(this, grammaItem, holder, 1));
        // Example: position 2 with phrase "abc" shows "3. abc".
        holder.phraseText.setText((position + 1) + ". " + grammaItem.phrase);
        if (showDescription) {
            holder.descriptionText.setText(grammaItem.description);
            holder.descriptionText.setVisibility(View.VISIBLE);
        }
        return view;
    }
}
