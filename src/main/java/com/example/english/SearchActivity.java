/*
 * Runs the search screen: it wires a text watcher to the filter field, binds the list, loading bar
 * and status text, then schedules a background task that loads the phrase list. The play mode is
 * set in onCreate before any of this runs, and the scheduled callback gets both the activity and
 * the query field so later results can be matched to the typed text.
 */
package com.example.english;

import app.lesson.ListLoadCallback;
import app.lesson.PhrasePlayerActivity;
import app.lesson.SearchTextWatcher;
import app.numbers.AppUtils;

import android.os.Bundle;
import android.view.Menu;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.HashSet;

public class SearchActivity extends PhrasePlayerActivity {

    public ProgressBar loadingBar;
    public TextView statusText;
    public HashSet uniqueResults;

    public final void setupViews() {
        findAdContainer();
        setupToolbar("Tìm Kiếm...");
        this.listView = this.findViewById(R.id.lv_main);
        EditText searchText = this.findViewById(R.id.et_filter_query);
        // The watcher keeps a reference to this activity, so each edit to the query can update the
        // shown results.
        searchText.addTextChangedListener(new SearchTextWatcher(this, 1));
        // Views and the result set are looked up or created only when still null, so a second call
        // to setupViews keeps the existing instances instead of replacing them.
        if (this.loadingBar == null) {
            this.loadingBar = this.findViewById(R.id.pb_load);
        }

        if (this.statusText == null) {
            this.statusText = this.findViewById(R.id.tv_status);
        }

        this.listView.setOnItemClickListener(this);
        this.bindViews();
        if (this.uniqueResults == null) {
            this.uniqueResults = new HashSet();
        }

        ListLoadCallback listLoadCallback = new ListLoadCallback(this, searchText, 1);
        // Loading starts only after the list, listeners and result set are in place, because the
        // callback uses them when it delivers its data.
        AppUtils.scheduleTask(this, 0, 2, 0, listLoadCallback);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_list);

        try {
            // Set before setupViews so the mode is already in effect when the views are bound and
            // loading is scheduled.
            this.playMode = 2;
            this.setupViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_list, menu);
        // The list menu is inflated first and the parent is then allowed to add its own items;
        // returning true makes the menu show.
        super.onCreateOptionsMenu(menu);
        return true;
    }
}
