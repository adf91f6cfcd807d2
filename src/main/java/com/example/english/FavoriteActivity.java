/*
 * Shows the favourite grammar list. onCreate sets up the layout, views and toolbar, then starts
 * AppUtils.scheduleTask with a StatisticsResultCallback of kind 1 bound to this activity. A tap
 * passes the chosen item to GrammaActiity.openDetail.
 */
package com.example.english;

import app.lesson.BaseAdActivity;
import app.lesson.StatisticsResultCallback;

import app.numbers.AppUtils;
import app.numbers.EdgeToEdgeUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.example.english.dto.GrammaItem;

import java.util.ArrayList;

/**
 * The bookmarked grammar points. StatisticsResultCallback kind 1 fills the list, or shows
 * emptyView when there are none; a tap opens GrammaDetail like GrammaActiity.
 */
public class FavoriteActivity extends BaseAdActivity implements AdapterView.OnItemClickListener {

    /**
     * Stays null until it is set from outside this class; onItemClick casts each entry to
     * GrammaItem.
     */
    public ArrayList items;
    public ListView listView;
    public View emptyView;
    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeUtils.setDecorFitsSystemWindows(getWindow(), false);
        setContentView(R.layout.activity_favorite);

        listView = findViewById(R.id.lv_main);
        emptyView = findViewById(R.id.tv_empty);
        progressBar = findViewById(R.id.progressBar);

        // The click listener is set before the load starts, so rows are tappable as soon as they
        // appear.
        listView.setOnItemClickListener(this);
        setupToolbar("Yêu thích");

        // taskType 1 with a mode other than 0 loads only the grammar points marked as favorites.
        AppUtils.scheduleTask(this, 1, 1, 0, new StatisticsResultCallback(this, 1));
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes items directly, so items must hold the same entries, in the same order,
        // as the list's adapter.
        GrammaActiity.openDetail(this, (GrammaItem) items.get(position));
    }
}
