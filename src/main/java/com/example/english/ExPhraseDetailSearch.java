/*
 * Searches phrases: onCreate hides the topic header, attaches a SearchTextWatcher to the search
 * box, and schedules a load labelled search with id -1 whose ListLoadCallback also holds that box.
 */
package com.example.english;

import app.numbers.AppUtils;

import app.lesson.ListLoadCallback;
import app.lesson.PhraseListActivity;
import app.lesson.SearchTextWatcher;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import java.util.HashSet;

public class ExPhraseDetailSearch extends PhraseListActivity {

    public HashSet uniqueResults;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ex_phrase_search);
        initViews();
        findViewById(R.id.topic_search_header).setVisibility(View.GONE);
        EditText editText = findViewById(R.id.et_topic_search);
        // The watcher is attached before the load is scheduled, so it is already listening while
        // that load runs.
        editText.addTextChangedListener(new SearchTextWatcher(this, 0));

        // On a fresh instance uniqueResults is always null, so a new set is created here.
        if (uniqueResults == null) {
            uniqueResults = new HashSet();
        }
        AppUtils.scheduleLabeledTask(this, 3, -1, "search", new ListLoadCallback(this, editText, 0));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning false shows no options menu on this screen.
        return false;
    }

}
