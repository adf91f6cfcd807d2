/*
 * Shows favourite phrases with the player controls inherited from PhrasePlayerActivity. onCreate
 * reads the title from the bundle_title extra, sets up the ad container, toolbar, list and views,
 * then starts AppUtils.scheduleTask with a StatisticsResultCallback of kind 2 bound to this
 * activity.
 */
package com.example.english;

import app.lesson.PhrasePlayerActivity;
import app.lesson.StatisticsResultCallback;
import app.numbers.AppUtils;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;

/**
 * The favourite phrases of all categories with the player bar; emptyView shows when there are none.
 */
public class FavoriteDetail extends PhrasePlayerActivity {
    public View emptyView;
    public View contentView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phrase);
        // A missing extra leaves bundleTitle null, and that null is passed on to setupToolbar.
        bundleTitle = getIntent().getStringExtra("bundle_title");
        findAdContainer();
        setupToolbar(bundleTitle);
        listView = findViewById(R.id.lv_main);
        listView.setOnItemClickListener(this);
        emptyView = findViewById(R.id.tv_empty);
        contentView = findViewById(R.id.ll_content);
        bindViews();
        AppUtils.scheduleTask(this, 0, 1, 0, new StatisticsResultCallback(this, 2));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_list, menu);
        super.onCreateOptionsMenu(menu);
        return true;
    }
}
