/*
 * Lists 185 phrase topics, one per CategoryNames.CATEGORIES entry from index 0 to 184, and opens
 * ExPhraseDetail for the tapped topic. The options menu leads to the favourites screen
 * ExPhraseDetailFav and the search screen ExPhraseDetailSearch.
 */
package com.example.english;

import app.categories.CategoryNames;

import app.lesson.PhraseListActivity;

import app.quiz.ui.ExItemAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.example.english.dto.ExItem;

import java.util.ArrayList;

public class ExPhraseAtivity extends PhraseListActivity implements AdapterView.OnItemClickListener {

    public ListView listView;
    public ProgressBar progressBar;
    public ArrayList phrases;

    /**
     * Overrides the superclass hook; onCreate calls it after setContentView because findViewById
     * needs the layout in place.
     */
    @Override
    public final void initViews() {
        listView      = findViewById(R.id.lv_main);
        progressBar    = findViewById(R.id.progressBar);
        setupToolbar("Chủ đề khác");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ex_list);
        initViews();
        listView.setOnItemClickListener(this);

        phrases = new ArrayList();
        // The fixed bound of 185 requires CATEGORIES to hold at least that many names, or the loop
        // throws ArrayIndexOutOfBoundsException.
        for(int i = 0; i< 185; i++){
            ExItem item = new ExItem();
            // id is the zero-based index as text, so row 7 gets id "7".
            item.id = ""+i;
            item.title = CategoryNames.CATEGORIES[i];
            phrases.add(item);
        }

        ExItemAdapter adapter = new ExItemAdapter(this, phrases);
        listView.setAdapter(adapter);

        progressBar.setVisibility(View.GONE);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_ex_phrase and returns true so the favourite and search actions are shown.
        getMenuInflater().inflate(R.menu.menu_ex_phrase, menu);
        return true;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        ExItem item = (ExItem) phrases.get(position);
        Intent iPhraseList = new Intent(this, ExPhraseDetail.class);
        iPhraseList.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // bundle_id is one-based: row 0, whose id is "0", is sent as bundle_id 1.
        iPhraseList.putExtra("bundle_id", position + 1);
        iPhraseList.putExtra("bundle_title", item.title);
        startActivity(iPhraseList);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_favorite) {
            Intent iFavorite = new Intent(this, ExPhraseDetailFav.class);
            iFavorite.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            iFavorite.putExtra("bundle_title", "Yêu thích");
            startActivity(iFavorite);
        } else if (id == R.id.action_topic_search) {
            Intent iSearch = new Intent(this, ExPhraseDetailSearch.class);
            iSearch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            iSearch.putExtra("bundle_title", "Tìm kiếm");
            startActivity(iSearch);
        }
        // Both handled actions still fall through to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }
}
