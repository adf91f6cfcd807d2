package com.example.english;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ProgressBar;

import androidx.drawerlayout.widget.DrawerLayout;

import app.lesson.BaseAdActivity;
import app.lesson.DialogHost;
import app.lesson.MenuGridCallback;
import app.lesson.RateDialog;
import app.numbers.AppUtils;

import com.example.english.dto.CategoryItem;

/**
 * Home screen: the grid of phrase categories, the drawer menu, and the rating prompt on Back.
 */
public class MainActivity extends BaseAdActivity implements DialogHost {
    public static int DEFAULT_VALUE;
    public ProgressBar progressBar;
    public GridView gridView;
    public DrawerLayout drawerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findAdContainer();
        setupToolbar(getString(R.string.app_name));
        drawerLayout = findViewById(R.id.drawer_layout);
        ((MenuFragment) getSupportFragmentManager().findFragmentById(R.id.menu_fragment)).setUp(drawerLayout, toolbar);
        progressBar = findViewById(R.id.progressBar);
        gridView = findViewById(R.id.gv_category);
        // A cell opens its category's phrases.
        gridView.setOnItemClickListener((parent, view, position, id) -> {
            CategoryItem item = (CategoryItem) parent.getItemAtPosition(position);
            Intent intent = new Intent(this, PhraseDetail.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("bundle_id", item.id);
            intent.putExtra("bundle_title", item.vietnamese);
            startActivity(intent);
        });
        AppUtils.scheduleTask(this, 0, -1, 0, new MenuGridCallback(this, gridView));
    }

    @Override
    public void onBackPressed() {
        RateDialog dialog = new RateDialog(this);
        dialog.host = this;
        dialog.show();
    }
}
