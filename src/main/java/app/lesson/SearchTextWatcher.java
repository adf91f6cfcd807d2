/*
 * Filters a search screen's phrase list as the user types. Index 0 works on ExPhraseDetailSearch
 * and any other value on SearchActivity. In both cases onTextChanged rebuilds phrases from the
 * uniqueResults set, keeping the items whose search text contains the query case-insensitively,
 * then points the adapter at phrases and redraws it. afterTextChanged and beforeTextChanged
 * dispatch by index to private helpers with empty bodies, so only onTextChanged changes any state.
 */
package app.lesson;

import android.text.Editable;
import android.text.TextWatcher;

import app.quiz.ui.PhraseAdapter;

import com.example.english.ExPhraseDetailSearch;
import com.example.english.SearchActivity;
import com.example.english.dto.PhraseItem;

import java.util.HashSet;
import java.util.Iterator;

public final class SearchTextWatcher implements TextWatcher {
    public final int index;
    public final BaseAdActivity host;

    public SearchTextWatcher(BaseAdActivity host, int index) {
        this.index = index;
        this.host = host;
    }

    private final void onEditableChanged(Editable editable) {
    }

    private final void onEditableUpdated(Editable editable) {
    }

    private final void onBeforeChange(int start, int count, int after, CharSequence s) {
    }

    private final void onAfterChange(int start, int count, int after, CharSequence s) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.index) {
            case 0:
                onEditableChanged(editable);
                return;
            default:
                onEditableUpdated(editable);
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (this.index) {
            case 0:
                onBeforeChange(start, count, after, charSequence);
                return;
            default:
                onAfterChange(start, count, after, charSequence);
                return;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (this.index == 0) {
            ExPhraseDetailSearch activity = (ExPhraseDetailSearch)this.host;
            HashSet uniqueResults = activity.uniqueResults;
            // Nothing happens until results have loaded: with a null or empty set, phrases and the
            // adapter stay as they are.
            if (uniqueResults != null && uniqueResults.size() > 0) {
                // phrases is cleared before the try, so each keystroke refills it from the whole
                // set rather than narrowing the previous result.
                activity.phrases.clear();
                try {
                    if (charSequence == null || charSequence.length() == 0) {
                        // An empty or null query restores every loaded item.
                        activity.phrases.addAll(activity.uniqueResults);
                    } else {
                        Iterator iterator = activity.uniqueResults.iterator();
                        while (iterator.hasNext()) {
                            PhraseItem item = (PhraseItem)iterator.next();
                            // Both sides are lowercased before contains, so the query He keeps an
                            // item whose search text is Hello there, while xyz keeps none. Items
                            // come out in the HashSet's iteration order, not in load order.
                            if (item.search.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                activity.phrases.add(item);
                            }
                        }
                    }
                    // The adapter also receives the lowercased query, or an empty string when the
                    // query is null.
                    activity.adapter.filter = charSequence != null ? charSequence.toString().toLowerCase() : "";
                    PhraseAdapter adapterFavo = activity.adapter;
                    // Reassigning items points the adapter at the same list instance as phrases
                    // before notifyDataSetChanged redraws it.
                    adapterFavo.items = activity.phrases;
                    adapterFavo.notifyDataSetChanged();
                } catch (Exception e) {
                    // Any exception, such as a null adapter or a null search field on an item, is
                    // printed, and phrases may then be left partly filled.
                    e.printStackTrace();
                }
            }
        } else {
            SearchActivity searchActivity = (SearchActivity)this.host;
            HashSet searchUniqueResults = searchActivity.uniqueResults;
            if (searchUniqueResults != null && searchUniqueResults.size() > 0) {
                searchActivity.phrases.clear();
                try {
                    if (charSequence == null || charSequence.length() == 0) {
                        searchActivity.phrases.addAll(searchActivity.uniqueResults);
                    } else {
                        Iterator searchIterator = searchActivity.uniqueResults.iterator();
                        while (searchIterator.hasNext()) {
                            PhraseItem phraseItem = (PhraseItem)searchIterator.next();
                            if (phraseItem.search.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                searchActivity.phrases.add(phraseItem);
                            }
                        }
                    }
                    // Same filtering as the index 0 branch, applied to SearchActivity.phrases.
                    searchActivity.adapter.filter = charSequence != null ? charSequence.toString().toLowerCase() : "";
                    PhraseAdapter adapterSearch = searchActivity.adapter;
                    adapterSearch.items = searchActivity.phrases;
                    adapterSearch.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
