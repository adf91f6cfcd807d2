/*
 * Builds the home screen: after the layout, ad container and toolbar, the drawer fragment is bound
 * to the toolbar, the category grid gets its click handler and MenuGridCallback fills the grid
 * through AppUtils.scheduleTask. On the first start it also puts the stored reminder interval in
 * force once. Back shows RateDialog instead of closing the screen.
 */
package com.example.english;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.lesson.BaseAdActivity;
import app.lesson.DialogHost;
import app.lesson.MenuGridCallback;
import app.lesson.RateDialog;
import app.numbers.AppUtils;

import com.example.english.dto.CategoryItem;
import com.google.android.gms.internal.mlkit_vision_digital_ink.hg;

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
        // MenuGridCallback is given the grid, so the loaded categories can go straight into it.
        AppUtils.scheduleTask(this, 0, -1, 0, new MenuGridCallback(this, gridView));
        scheduleFirstReminder();
    }

    /**
     * Puts the stored reminder time (default "60" minutes, "0" for none) in force once, on the first
     * start: scheduling again would restart its clock. Later changes come from the settings screen.
     */
    private void scheduleFirstReminder() {
        SharedPreferences prefs = (SharedPreferences) hg.w(this).h;
        // The flag is saved before any scheduling, so even if the steps below throw, this block is
        // not tried again on later starts.
        if (prefs.getBoolean("alarm_scheduled", false)) {
            return;
        }
        prefs.edit().putBoolean("alarm_scheduled", true).apply();
        // A stored value that is not a whole number makes Integer.parseInt throw
        // NumberFormatException out of onCreate.
        String minutes = prefs.getString("notication_time", "60");
        if (!"0".equals(minutes)) {
            AppUtils.scheduleAlarm(this, Integer.parseInt(minutes));
            // Runtime notification permission exists only from TIRAMISU on; it is asked for with
            // request code 100, and only when a reminder is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 100);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so Back never closes the screen directly; the
        // dialog gets this activity as its host.
        RateDialog dialog = new RateDialog(this);
        dialog.host = this;
        dialog.show();
    }
}
