/*
 * Shows the entries of one exercise bundle whose title and path come from the launching intent's
 * extras, and routes each tapped entry by its link. onCreate hands the path to
 * AppUtils.scheduleLabeledTask with a ListResultCallback bound to this activity, and onItemClick
 * reads entries from items by list position. An empty link opens ExPhraseDetail, a link starting
 * with http opens ExDetail with that link as its path, and any other link is treated as a video id
 * and opened outside the app.
 */
package com.example.english;

import app.lesson.BaseAdActivity;
import app.lesson.ListResultCallback;

import app.numbers.AppUtils;
import app.numbers.EdgeToEdgeUtils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.example.english.dto.ExItem;

import java.util.ArrayList;

/**
 * Exercise bundle details.
 */
public class ExAtivity extends BaseAdActivity implements AdapterView.OnItemClickListener {

    public String bundlePath;
    public ListView listView;
    public ProgressBar progressBar;
    public ArrayList items;
    public boolean launchedExternal;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeUtils.setDecorFitsSystemWindows(getWindow(), false);
        setContentView(R.layout.activity_ex_list);
        // Any exception during setup is only printed, leaving the screen without a populated list
        // instead of crashing.
        try {
            Bundle extras = getIntent().getExtras();
            // Without extras the method stops before views are looked up, so no click listener is
            // set and no load starts.
            if (extras == null) {
                return;
            }

            String bundleTitle = extras.getString("bundle_title");
            bundlePath = extras.getString("bundle_path");

            listView = findViewById(R.id.lv_main);
            progressBar = findViewById(R.id.progressBar);

            setupToolbar(bundleTitle);

            listView.setOnItemClickListener(this);
            AppUtils.scheduleLabeledTask(this, 4, 0, bundlePath, new ListResultCallback(this, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {

        ExItem item = (ExItem) items.get(position);
        // The outer test sends both empty links and http links to in-app screens; only the inner
        // test tells them apart.
        if (AppUtils.isNullOrEmpty(item.link) || item.link.startsWith("http")) {
            if (AppUtils.isNullOrEmpty(item.link)) {
                Intent iPhraseList = new Intent(this, ExPhraseDetail.class);
                iPhraseList.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The id is one-based: a tap on row 0 sends bundle_id 1.
                iPhraseList.putExtra("bundle_id", position + 1);
                iPhraseList.putExtra("bundle_title", item.title);
                startActivity(iPhraseList);
            } else {
                Intent i = new Intent(this, ExDetail.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("bundle_title", item.title);
                i.putExtra("bundle_path", item.link);
                startActivity(i);
            }
        } else {
            String videoId = item.link;
            launchedExternal = true;
            // For a link such as abc the app URI is vnd.youtube:abc; if no activity handles it,
            // the catch retries with the web watch URL.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + videoId));
                startActivity(intent);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (launchedExternal) {
            launchedExternal = false;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }
}
