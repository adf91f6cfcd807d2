/*
 * Shows one exercise page in a WebView, taking its title and path from the launching intent's
 * extras. onCreate configures the WebView, installs an ExplanationWebClient, and starts an
 * ExplanationLoader on the path with an AccessibilityNodeHost as its holder; onDestroy clears that
 * holder again.
 */
package com.example.english;

import accessibility.AccessibilityNodeHost;

import app.lesson.BaseAdActivity;
import app.lesson.ExplanationLoader;
import app.lesson.ExplanationWebClient;

import app.numbers.EdgeToEdgeUtils;

import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * Exercise detail.
 */
public class ExDetail extends BaseAdActivity {

    public String bundlePath;
    public ProgressBar progressBar;
    public WebView webView;
    public ExplanationLoader loader;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeUtils.setDecorFitsSystemWindows(getWindow(), false);
        setContentView(R.layout.activity_ex_detail);

        Bundle extras = getIntent().getExtras();
        // Without extras no WebView setup, loader or toolbar happens, and loader stays null, which
        // onDestroy checks for.
        if (extras == null) {
            return;
        }

        String bundleTitle = extras.getString("bundle_title");
        bundlePath = extras.getString("bundle_path");

        webView = findViewById(R.id.ex_web_view);
        progressBar = findViewById(R.id.progressBar);

        WebSettings ws = webView.getSettings();
        ws.setLoadWithOverviewMode(true);
        ws.setUseWideViewPort(false);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.setHorizontalScrollBarEnabled(false);

        webView.setWebViewClient(new ExplanationWebClient(this));

        loader = new ExplanationLoader();
        // The holder is assigned before execute so it is in place when the load starts.
        loader.holder = new AccessibilityNodeHost(17, this);
        loader.execute(new String[] { bundlePath });

        setupToolbar(bundleTitle);
    }

    @Override
    public final void onDestroy() {
        if (loader != null) {
            // Dropping the holder detaches the loader from this activity, since the load may still
            // be running when the screen is destroyed.
            loader.holder = null;
        }
        super.onDestroy();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }
}
