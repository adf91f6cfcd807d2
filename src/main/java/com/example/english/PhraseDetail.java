/*
 * Shows the phrases of one category in the player-bar list screen. onCreate reads the category,
 * its title and an optional selected phrase from the extras, then wires the list and its click
 * handling. It then starts a DataLoadTask on a new thread, and that task's results come back
 * through ListResultCallback kind 2.
 */
package com.example.english;

import app.core.DataLoadTask;
import app.lesson.ListResultCallback;
import app.lesson.PhrasePlayerActivity;

import android.os.Bundle;
import android.view.Menu;

/**
 * The phrases of one category (extras bundle_id, bundle_title) with the player bar. An optional
 * selected_id highlights that phrase once the list is in.
 */
public class PhraseDetail extends PhrasePlayerActivity {
    public int bundleId;
    public int selectedId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phrase);
        Bundle extras = getIntent().getExtras();
        // Without extras, bundleId and selectedId stay 0.
        if (extras != null) {
            bundleId = extras.getInt("bundle_id");
            bundleTitle = extras.getString("bundle_title");
            selectedId = extras.getInt("selected_id");
        }
        findAdContainer();
        setupToolbar(bundleTitle);
        listView = findViewById(R.id.lv_main);
        listView.setOnItemClickListener(this);
        bindViews();

        // A selected phrase also has the loader read the category name, which becomes the title.
        DataLoadTask task = new DataLoadTask(this);
        task.taskType = 0;
        task.mode = 0;
        task.index = bundleId;
        task.subIndex = selectedId;
        task.listener = new ListResultCallback(this, 2);
        // The load runs on its own thread, so the list fills only after onCreate has returned.
        new Thread(task).start();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_list, menu);
        super.onCreateOptionsMenu(menu);
        // Returning true shows the menu whatever the superclass returned.
        return true;
    }
}
