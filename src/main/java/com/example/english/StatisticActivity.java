/*
 * Shows a summary screen: a vertical recycler list, a loading bar and a badge on a menu item.
 * onCreate sets up the views and an empty statistics list, then schedules a task whose callback
 * receives this activity and fills the results. The badge shows badgeCount, which starts at 0, and
 * is read only when the menu is built.
 */
package com.example.english;

import app.lesson.AudioBaseActivity;
import app.lesson.StatisticsResultCallback;
import app.numbers.AppUtils;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class StatisticActivity extends AudioBaseActivity {

    public RecyclerView recyclerView;
    public ArrayList statistics;
    public int badgeCount;
    public TextView badgeView;
    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_statistic);
        this.findAdContainer();
        this.setupToolbar(this.getString(R.string.title_tongket));
        recyclerView = this.findViewById(R.id.rv_word_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.progressBar = (ProgressBar)this.findViewById(R.id.pb_load);
        // Created before the task is scheduled so the callback always has a list to fill.
        this.statistics = new ArrayList();
        StatisticsResultCallback callback = new StatisticsResultCallback(this, 4);
        AppUtils.scheduleTask(this, 0, 6, -2, callback);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_statistic, menu);
        MenuItem item = menu.findItem(R.id.page_search_sound);
        // The menu item must have an action view containing the badge view; otherwise this line
        // throws.
        this.badgeView = (TextView) item.getActionView().findViewById(R.id.badge);
        // Shows the count as it is when the menu is built; a later change to badgeCount does not
        // update this text on its own.
        this.badgeView.setText(String.valueOf(this.badgeCount));
        return true;
    }

}
