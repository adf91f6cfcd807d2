/*
 * Toggles an item's favorite flag when its star is tapped: the in-memory item and the star image
 * change first, then the new value is written to a database through a DataAdapter. Mode 0 and the
 * default mode handle PhraseItem rows with DataAdapter argument 3, and mode 1 handles GrammaItem
 * rows with argument 2. The adapter is used only for its Context, and the view field must be an
 * ImageView for phrase modes and a GrammaHolder for mode 1.
 */
package app.quiz.ui;

import app.database.DataAdapter;
import app.util.SqlBuilder;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.example.english.R;
import com.example.english.dto.BaseData;
import com.example.english.dto.GrammaItem;
import com.example.english.dto.PhraseItem;

public final class FavoriteClickListener implements View.OnClickListener {
    public final ArrayAdapter adapter;
    public final BaseData data;
    public final Object view;  // ImageView or GrammaHolder
    public final int mode;

    public FavoriteClickListener(ArrayAdapter adapter, BaseData data, Object view, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.data = data;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {  // PhraseAdapter #1
                PhraseAdapter phraseAdapter = (PhraseAdapter) this.adapter;
                PhraseItem phraseItem = (PhraseItem) this.data;
                ImageView favoriteView = (ImageView) this.view;
                // Any value other than 0 counts as on and turns off, so the flag is 0 or 1 after a
                // tap; e.g. favorite 1 becomes 0 and shows ic_star_off.
                if (phraseItem.favorite == 0) {
                    phraseItem.favorite = 1;
                    favoriteView.setImageResource(R.drawable.ic_star_on);
                } else {
                    phraseItem.favorite = 0;
                    favoriteView.setImageResource(R.drawable.ic_star_off);
                }
                // Read after the toggle, so the database receives the state the star now shows.
                int fav = phraseItem.favorite;
                int id = phraseItem.id;
                DataAdapter dataAdapter = new DataAdapter(phraseAdapter.getContext(), 3);
                // Database failures are only printed; the item and star keep the toggled state
                // even when the write does not happen.
                try {
                    dataAdapter.openDatabase();
                    dataAdapter.createDatabase();
                    // Builds an UPDATE on table sub matched by rowid from fav and id, run directly
                    // with execSQL; its own catch keeps an execSQL failure from skipping the close
                    // that follows.
                    String selection = SqlBuilder.buildFavoriteQuery(fav, id,
                        "UPDATE sub SET favorite=", " WHERE rowid=");
                    try {
                        ((SQLiteDatabase) dataAdapter.database).execSQL(selection);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dataAdapter.closeDatabase();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The finally closes again so the database is also closed when open, create or
                    // the update throws.
                    try {
                        dataAdapter.closeDatabase();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 1: {  // GrammaAdapter
                GrammaAdapter grammaAdapter = (GrammaAdapter) this.adapter;
                GrammaItem grammaItem = (GrammaItem) this.data;
                GrammaHolder holder = (GrammaHolder) this.view;
                // Grammar items keep the flag in favorites rather than favorite, toggled by the
                // same rule as phrases.
                if (grammaItem.favorites == 0) {
                    grammaItem.favorites = 1;
                    holder.favoriteIcon.setImageResource(R.drawable.ic_star_on);
                } else {
                    grammaItem.favorites = 0;
                    holder.favoriteIcon.setImageResource(R.drawable.ic_star_off);
                }
                int fav2 = grammaItem.favorites;
                int id2 = grammaItem.id;
                DataAdapter dataAdapter2 = new DataAdapter(grammaAdapter.getContext(), 2);
                try {
                    dataAdapter2.openDatabase();
                    dataAdapter2.createDatabase();
                    // updateFavorite receives the same value and id pair that mode 0 puts into its
                    // SQL string.
                    dataAdapter2.updateFavorite(fav2, id2);
                    dataAdapter2.closeDatabase();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        dataAdapter2.closeDatabase();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            default: {  // case 2: PhraseAdapter #2
                PhraseAdapter phraseAdapter2 = (PhraseAdapter) this.adapter;
                PhraseItem phraseItem2 = (PhraseItem) this.data;
                ImageView favoriteView2 = (ImageView) this.view;
                if (phraseItem2.favorite == 0) {
                    phraseItem2.favorite = 1;
                    favoriteView2.setImageResource(R.drawable.ic_star_on);
                } else {
                    phraseItem2.favorite = 0;
                    favoriteView2.setImageResource(R.drawable.ic_star_off);
                }
                int fav3 = phraseItem2.favorite;
                int id3 = phraseItem2.id;
                DataAdapter dataAdapter3 = new DataAdapter(phraseAdapter2.getContext(), 3);
                try {
                    dataAdapter3.openDatabase();
                    dataAdapter3.createDatabase();
                    dataAdapter3.updateFavorite(fav3, id3);
                    dataAdapter3.closeDatabase();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        dataAdapter3.closeDatabase();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    }
}
