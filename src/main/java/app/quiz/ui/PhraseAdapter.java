/*
 * Lists phrase entries with a numbered title, the phrase text, optional pinyin, a favorite star
 * and a copy button, in one of two modes fixed at construction. Both modes inflate item_phrase and
 * cache its views in a holder tag. Mode 0 uses PhraseHolder, FavoriteClickListener mode 0 and a
 * CopyClickListener that picks the text on click. Mode 1 uses PhraseDetailHolder,
 * FavoriteClickListener mode 2 and a CopyClickListener given text picked at bind time. Rows read
 * the public filter and selectedPosition fields on every bind, so changes show only once rows are
 * rebound, for example after notifyDataSetChanged.
 */
package app.quiz.ui;

import app.numbers.AppUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.english.R;
import com.example.english.dto.PhraseItem;
import com.google.android.gms.internal.mlkit_vision_digital_ink.hg;

import java.util.ArrayList;
import java.util.List;

public final class PhraseAdapter extends ArrayAdapter {
    public List items;
    public final LayoutInflater inflater;
    /**
     * Text searched for in each item's search field; null or empty turns highlighting off, and
     * matching ignores case.
     */
    public String filter;
    /**
     * Index of the row drawn as selected with its root container visible; -1, set by the
     * constructor, matches no position.
     */
    public int selectedPosition;
    /**
     * Built by hg.w from the context; getView reads its field h as SharedPreferences for colors
     * and text size, and mode 1 also calls its x().
     */
    public final hg settings;
    /**
     * The constructor's two branches set the same state, so only getView's choice matters: 0 gives
     * the first row behavior and any other value the second.
     */
    public final int mode;

    public PhraseAdapter(Context context, ArrayList aitems, int mode) {
        super(context, 0, aitems);
        this.mode = mode;
        switch (mode) {
            case 1: {
                this.selectedPosition = -1;
                this.filter = null;
                this.items = aitems;
                this.inflater = LayoutInflater.from(context);
                this.settings = hg.w(context);
                break;
            }
            default: {  // case 0
                this.selectedPosition = -1;
                this.filter = null;
                this.items = aitems;
                this.inflater = LayoutInflater.from(context);
                this.settings = hg.w(context);
                break;
            }
        }
    }

    @Override
    public final int getCount() {
        // Both branches give the size of the same list; mode 1 only casts it first, and getItem
        // below follows the same pattern.
        switch (this.mode) {
            case 0: {
                return this.items.size();
            }
            default: {  // case 1
                return ((ArrayList<PhraseItem>) this.items).size();
            }
        }
    }

    @Override
    public final Object getItem(int i) {
        switch (this.mode) {
            case 0: {
                return (PhraseItem) this.items.get(i);
            }
            default: {
                return ((ArrayList<PhraseItem>) this.items).get(i);
            }
        }
    }

    @Override
    public final View getView(int i, View v, ViewGroup parent) {
        PhraseHolder holder;
        PhraseDetailHolder holder2;
        View v2;
        hg settings = this.settings;
        LayoutInflater inflater = this.inflater;
        switch (this.mode) {
            case 0:
                v2 = v;
                // A view is inflated only when none is offered; otherwise the tag must be a
                // PhraseHolder, which holds because this adapter's mode never changes.
                if (v2 == null) {
                    v2 = inflater.inflate(R.layout.item_phrase, parent, false);
                    holder = new PhraseHolder();
                    holder.root = (RelativeLayout) v2.findViewById(R.id.root_ctn);
                    holder.titleText = (TextView) v2.findViewById(R.id.itemTitle);
                    holder.nativeText = (TextView) v2.findViewById(R.id.itemText);
                    holder.pinyinText = (TextView) v2.findViewById(R.id.itemRoman);
                    holder.favoriteIcon = (ImageView) v2.findViewById(R.id.btnFavorites);
                    holder.audioIcon = (ImageView) v2.findViewById(R.id.btnAudio);
                    v2.setTag(holder);
                } else {
                    holder = (PhraseHolder) v2.getTag();
                }
                PhraseItem pa = (PhraseItem) this.items.get(i);
                // Background and root visibility are set in both branches because a recycled row
                // may have been the selected one; with selectedPosition 3 only row 3 gets
                // phrase_selected and a visible root.
                if (i == this.selectedPosition) {
                    v2.setBackgroundColor(AppUtils.getColorCompat(getContext(), R.color.phrase_selected));
                    holder.root.setVisibility(View.VISIBLE);
                } else {
                    v2.setBackgroundColor(Color.TRANSPARENT);
                    holder.root.setVisibility(View.GONE);
                }
                // Only favorite == 1 shows a lit star; the listener below toggles that same field.
                if (pa.favorite == 1) {
                    holder.favoriteIcon.setImageResource(R.drawable.ic_star_on);
                } else {
                    holder.favoriteIcon.setImageResource(R.drawable.ic_star_off);
                }
                View favoriteView = holder.favoriteIcon;
                // New listeners on each bind tie both buttons to the item now in this row, not the
                // one a recycled view last showed.
                favoriteView.setOnClickListener(new FavoriteClickListener(this, pa, favoriteView, 0));
                holder.audioIcon.setOnClickListener(new CopyClickListener(this, 0, pa));
                SharedPreferences prefs = (SharedPreferences) settings.h;
                // "native_color" must hold a string Color.parseColor accepts, since an unparsable
                // value throws here; "#2092be" is used when nothing is stored.
                holder.titleText.setTextColor(Color.parseColor(prefs.getString("native_color", "#2092be")));
                // Both strings get the same number prefix, so an index found in search is applied
                // at the same offset in vietnamese. Example: i=0, search "1. abc", filter "ab"
                // gives a span from 3 to 5. search and vietnamese must line up for the span to
                // cover the right text; a match ending past vietnamese shows the plain title.
                String fullVietnamese = (i + 1) + ". " + pa.vietnamese;
                String fullSearch = (i + 1) + ". " + pa.search;
                boolean hasFilter = this.filter != null && !this.filter.isEmpty();
                if (hasFilter) {
                    String searchLower = fullSearch.toLowerCase();
                    String filterLower = filter.toLowerCase();
                    // Both sides are lowercased, so a filter in any case still matches; endIndex
                    // adds the filter's original length.
                    int startIndex = searchLower.indexOf(filterLower);
                    int endIndex = startIndex + filter.length();
                    // A filter not found gives -1 and the plain numbered title.
                    if (startIndex != -1 && endIndex <= fullVietnamese.length()) {
                        SpannableString spannable = new SpannableString(fullVietnamese);
                        // An empty state set matches every view state, so the color list always
                        // yields its one color; size -1 in the span keeps the text size unchanged.
                        int[][] states = {new int[0]};
                        int[] colors = {-65536};
                        ColorStateList colorStateList = new ColorStateList(states, colors);
                        TextAppearanceSpan highlightSpan = new TextAppearanceSpan(null, 1, -1,
                            colorStateList, null);
                        spannable.setSpan(highlightSpan, startIndex, endIndex, 0x21);
                        holder.titleText.setText(spannable);
                    } else {
                        holder.titleText.setText(fullVietnamese);
                    }
                } else {
                    holder.titleText.setText(fullVietnamese);
                }
                // This is the same text the copy button recomputes on click from the item.
                String selectedText = AppUtils.pickPhraseText(getContext().getPackageName(), pa);
                holder.nativeText.setText(selectedText);
                // "text_size" is an int preference, 22 by default, applied in setTextSize's
                // default scaled-pixel unit.
                holder.nativeText.setTextSize(prefs.getInt("text_size", 22));
                // The fixed phrase_text color and hidden pinyin are set first as the default, so
                // recycled rows lose earlier state; for every package except one fixed name, the
                // preference color and visible pinyin then replace them.
                holder.nativeText.setTextColor(AppUtils.getColorCompat(getContext(), R.color.phrase_text));
                holder.pinyinText.setVisibility(View.GONE);
                String pkg = getContext().getPackageName();
                if (!pkg.equals("com.fun.korean")) {
                    holder.nativeText.setTextColor(Color.parseColor(prefs.getString("native_color", "#2092be")));
                    holder.pinyinText.setVisibility(View.VISIBLE);
                    holder.pinyinText.setText(pa.pinyin);
                }
                // Leaves the switch so the final return hands back v2.
                break;
            default: {  // case 1
                View v3 = v;
                if (v3 == null) {
                    v3 = inflater.inflate(R.layout.item_phrase, parent, false);
                    holder2 = new PhraseDetailHolder();
                    holder2.root = (RelativeLayout) v3.findViewById(R.id.root_ctn);
                    holder2.titleText = (TextView) v3.findViewById(R.id.itemTitle);
                    holder2.nativeText = (TextView) v3.findViewById(R.id.itemText);
                    holder2.pinyinText = (TextView) v3.findViewById(R.id.itemRoman);
                    holder2.favoriteIcon = (ImageView) v3.findViewById(R.id.btnFavorites);
                    holder2.audioIcon = (ImageView) v3.findViewById(R.id.btnAudio);
                    v3.setTag(holder2);
                } else {
                    holder2 = (PhraseDetailHolder) v3.getTag();
                }
                PhraseItem pa2 = ((ArrayList<PhraseItem>) this.items).get(i);
                if (i == this.selectedPosition) {
                    v3.setBackgroundColor(AppUtils.getColorCompat(getContext(), R.color.phrase_selected));
                    holder2.root.setVisibility(View.VISIBLE);
                } else {
                    holder2.root.setVisibility(View.GONE);
                    v3.setBackgroundColor(Color.TRANSPARENT);
                }
                if (pa2.favorite == 1) {
                    holder2.favoriteIcon.setImageResource(R.drawable.ic_star_on);
                } else {
                    holder2.favoriteIcon.setImageResource(R.drawable.ic_star_off);
                }
                View favoriteView2 = holder2.favoriteIcon;
                favoriteView2.setOnClickListener(new FavoriteClickListener(this, pa2, favoriteView2, 2));
                // Picked once here and handed to CopyClickListener mode 1, so a copy gives exactly
                // the text this bind shows in nativeText.
                String phraseText = AppUtils.pickPhraseText(getContext().getPackageName(), pa2);
                holder2.audioIcon.setOnClickListener(new CopyClickListener(this, 1, phraseText));
                SharedPreferences prefs2 = (SharedPreferences) settings.h;
                holder2.titleText.setTextColor(Color.parseColor(prefs2.getString("native_color", "#2092be")));
                String numberedVietnamese = (i + 1) + ". " + pa2.vietnamese;
                String numberedSearch = (i + 1) + ". " + pa2.search;
                // Span errors are caught and logged inside. They, and any other failure in this
                // block, fall back to the plain numbered title.
                try {
                    boolean hasFilter2 = this.filter != null && !this.filter.isEmpty();
                    if (!hasFilter2) {
                        holder2.titleText.setText(numberedVietnamese);
                    } else {
                        // Example: i=4, search "hello" gives "5. hello"; filter "LL" is found at
                        // 5, so characters 5 to 7 of "5. " plus vietnamese are highlighted.
                        int startIndex2 = numberedSearch.toLowerCase().indexOf(this.filter.toLowerCase());
                        int endIndex2 = startIndex2 + this.filter.length();
                        if (startIndex2 == -1) {
                            holder2.titleText.setText(numberedVietnamese);
                        } else {
                            try {
                                SpannableString spannable2 = new SpannableString(numberedVietnamese);
                                int[][] states2 = {new int[0]};
                                int[] colors2 = {-65536};
                                ColorStateList colorStateList2 = new ColorStateList(states2, colors2);
                                TextAppearanceSpan highlightSpan2 = new TextAppearanceSpan(null, 1, -1,
                                    colorStateList2, null);
                                spannable2.setSpan(highlightSpan2, startIndex2, endIndex2, 0x21);
                                holder2.titleText.setText(spannable2);
                            } catch (Exception e) {
                                e.printStackTrace();
                                holder2.titleText.setText(numberedVietnamese);
                            }
                        }
                    }
                } catch (Exception e) {
                    holder2.titleText.setText(numberedVietnamese);
                }
                holder2.nativeText.setText(phraseText);
                holder2.nativeText.setTextSize(prefs2.getInt("text_size", 22));
                holder2.pinyinText.setText(pa2.pinyin);
                // "roma_color" sets the pinyin color, "#000000" when nothing is stored; like
                // native_color it must parse.
                holder2.pinyinText.setTextColor(Color.parseColor(prefs2.getString("roma_color", "#000000")));
                // Here settings.x() alone decides whether pinyin shows and nativeText takes the
                // preference color instead of phrase_text; mode 0 decides this by package name.
                if (settings.x()) {
                    holder2.pinyinText.setVisibility(View.VISIBLE);
                    holder2.nativeText.setTextColor(Color.parseColor(prefs2.getString("native_color", "#2092be")));
                } else {
                    holder2.pinyinText.setVisibility(View.GONE);
                    holder2.nativeText.setTextColor(AppUtils.getColorCompat(getContext(), R.color.phrase_text));
                }
                // Mode 1 returns here; the final return serves only mode 0.
                return v3;
            }
        }
        return v2;
    }
}
