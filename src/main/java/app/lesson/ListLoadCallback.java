/*
 * Receives a loaded phrase list and shows it in one of two search screens, picked by index. Index
 * 0 targets ExPhraseDetailSearch and builds a PhraseAdapter in mode 0, and any other value targets
 * SearchActivity with mode 1. New items go into the screen's uniqueResults set, and the whole set
 * is then appended to phrases, which becomes the adapter's backing list. The input field becomes
 * focusable in touch mode only once data has arrived, and the progress indicator is hidden whether
 * or not anything loaded.
 */
package app.lesson;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.core.ResultListener;
import app.quiz.ui.PhraseAdapter;

import com.example.english.ExPhraseDetailSearch;
import com.example.english.SearchActivity;

import java.util.ArrayList;

public final class ListLoadCallback implements ResultListener {
    public final int index;
    public final BaseAdActivity activity;
    public final EditText input;

    public ListLoadCallback(BaseAdActivity activity, EditText input, int index) {
        this.index = index;
        this.activity = activity;
        this.input = input;
    }

    @Override
    public final void onResult(String str, ArrayList arrayList) {
        if (index == 0) {
            ExPhraseDetailSearch activity  = (ExPhraseDetailSearch)this.activity;
            if (arrayList.size() > 0) {
                if (activity.phrases == null) {
                    activity.phrases = new ArrayList();
                }
                activity.uniqueResults.addAll(arrayList);
                // phrases is appended to, not cleared, so any items already in it stay and the
                // set's contents are added after them.
                activity.phrases.addAll(activity.uniqueResults);
                PhraseAdapter adapter = new PhraseAdapter(activity, activity.phrases, 0);
                activity.adapter = adapter;
                activity.listView.setAdapter(adapter);
                input.setFocusableInTouchMode(true);
            } else {
                Toast.makeText(activity, "Không có dữ liệu", Toast.LENGTH_SHORT).show();
            }
            activity.progressBar.setVisibility(View.GONE);
        } else {
            SearchActivity sc  = (SearchActivity)this.activity;
            if (arrayList.size() > 0) {
                if (sc.phrases == null) {
                    sc.phrases = new ArrayList();
                }
                sc.uniqueResults.addAll(arrayList);
                sc.phrases.addAll(sc.uniqueResults);
                PhraseAdapter adapter = new PhraseAdapter(sc, sc.phrases, 1);
                sc.adapter = adapter;
                sc.listView.setAdapter(adapter);
                input.setFocusableInTouchMode(true);
            }
            // Unlike the index 0 branch, an empty result shows no toast here; only the loading bar
            // is hidden.
            sc.loadingBar.setVisibility(View.GONE);
        }

    }
}
