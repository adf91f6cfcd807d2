/*
 * Lists a fixed set of three exercise bundles built in onCreate, each with a title and an opaque
 * link string, and opens ExAtivity for the tapped one. Because the list is built synchronously,
 * the progress bar is hidden at the end of onCreate. A tap first checks
 * AppUtils.isNetworkAvailable; with a connection the bundle's title and link go to ExAtivity as
 * bundle_title and bundle_path, otherwise only a short toast appears.
 */
package com.example.english;

import app.lesson.BaseAdActivity;

import app.numbers.AppUtils;
import app.numbers.EdgeToEdgeUtils;

import app.quiz.ui.ExItemAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.example.english.dto.ExItem;

import java.util.ArrayList;

public class ExListAtivity extends BaseAdActivity implements AdapterView.OnItemClickListener {

    public ArrayList items;
    public ListView      listView;
    public ProgressBar   progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeUtils.setDecorFitsSystemWindows(getWindow(), false);
        setContentView(R.layout.activity_ex_list);

        listView      = findViewById(R.id.lv_main);
        progressBar    = findViewById(R.id.progressBar);
        setupToolbar(getString(R.string.title_ex_list));
        listView.setOnItemClickListener(this);

        // Items are added in display order, so the click position indexes the same entry the
        // adapter shows.
        items = new ArrayList();
        ArrayList bundles = new ArrayList();
        ExItem videoItem = new ExItem();
        videoItem.link = "h93SFjkFISp9Up3hwmr3aSXdhwX9mgk229a7L3nFgkQcrMkWKodK9US9cH5eW3PpAqzqJoZjTUIbTbTKIHuQZg==";
        videoItem.title = "H\u1ecdc ti\u1ebfng trung qua video";
        bundles.add(videoItem);
        ExItem handbookItem = new ExItem();
        handbookItem.link = "h93SFjkFISp9Up3hwmr3aSXdhwX9mgk2ukFPZ0mgCRc4jCt2JW/q5vEk32eznF2KAqzqJoZjTUIbTbTKIHuQZg==";
        handbookItem.title = "C\u1ea9m nang h\u1ecdc ti\u1ebfng trung";
        bundles.add(handbookItem);
        ExItem grammarItem = new ExItem();
        grammarItem.link = "h93SFjkFISp9Up3hwmr3aSXdhwX9mgk2fvMKHnJytMUlkRYwYADuc5SRo53ihP4DAqzqJoZjTUIbTbTKIHuQZg==";
        grammarItem.title = "Ng\u1eef ph\u00e1p m\u1edbi";
        bundles.add(grammarItem);
        // bundles is a scratch list; only items, copied from it in the same order, is kept and
        // given to the adapter.
        items.addAll(bundles);

        ExItemAdapter adapter = new ExItemAdapter(this, items);
        listView.setAdapter(adapter);

        progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(AppUtils.isNetworkAvailable(this)){

            ExItem item = (ExItem) items.get(position);
            Intent intent = new Intent(this, ExAtivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("bundle_title", item.title);
            // The link becomes ExAtivity's bundle_path, which that screen passes to its loading
            // task.
            intent.putExtra("bundle_path", item.link);
            startActivity(intent);
        }else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returning false shows no options menu.
        return false;
    }
}
