/*
 * Lists grammar points whose load is scheduled through AppUtils.scheduleTask with a
 * ListResultCallback bound to this activity, and opens GrammaDetail for a tapped one. onItemClick
 * reads the tapped GrammaItem from items by position and passes it to the static openDetail, while
 * the favourite action opens FavoriteActivity.
 */
package com.example.english;

import app.lesson.BaseAdActivity;
import app.lesson.ListResultCallback;

import app.numbers.AppUtils;
import app.numbers.EdgeToEdgeUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.example.english.dto.GrammaItem;

import java.util.ArrayList;

public class GrammaActiity extends BaseAdActivity implements AdapterView.OnItemClickListener {

    public ProgressBar progressBar;
    public ListView listView;
    public ArrayList items;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeUtils.setDecorFitsSystemWindows(getWindow(), false);
        setContentView(R.layout.activity_gramma);

        listView = findViewById(R.id.lv_main);
        progressBar = findViewById(R.id.progressBar);

        listView.setOnItemClickListener(this);
        setupToolbar("Ngữ pháp");

        AppUtils.scheduleTask(this, 1, 0, 1, new ListResultCallback(this, 1));
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows map by position straight to items, so items must follow the adapter's order.
        GrammaItem item = (GrammaItem) items.get(position);
        openDetail(this, item);
    }

    /** Opens GrammaDetail for a grammar point; FavoriteActivity's rows open it the same way. */
    public static void openDetail(Context context, GrammaItem item) {
        Intent i = new Intent(context, GrammaDetail.class);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity, which
        // the static signature allows.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // phrase becomes the detail's bundle_title and description its bundle_word_title.
        i.putExtra("bundle_title", item.phrase);
        i.putExtra("bundle_word_title", item.description);
        context.startActivity(i);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.action_favorite) {
            Intent i = new Intent(this, FavoriteActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);

            // Returning true consumes the favourite action, so the superclass does not also handle
            // it.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
