/*
 * Shows one grammar point from its launching intent: bundle_title fills the title view and the
 * toolbar, and bundle_word_title fills the body text.
 */
package com.example.english;

import app.lesson.BaseAdActivity;

import app.numbers.EdgeToEdgeUtils;

import android.os.Bundle;
import android.widget.TextView;

/**
 * One grammar point: the phrase (bundle_title) and its description (bundle_word_title), as
 * GrammaActiity and FavoriteActivity send them.
 */
public class GrammaDetail extends BaseAdActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeUtils.setDecorFitsSystemWindows(getWindow(), false);
        setContentView(R.layout.activity_gramma_detail);

        // Read once and used for both the title view and the toolbar; a missing extra gives null,
        // which setText shows as empty text.
        String bundleTitle = getIntent().getStringExtra("bundle_title");
        ((TextView) findViewById(R.id.itemTitle)).setText(bundleTitle);
        ((TextView) findViewById(R.id.itemText)).setText(getIntent().getStringExtra("bundle_word_title"));
        setupToolbar(bundleTitle);
    }
}
