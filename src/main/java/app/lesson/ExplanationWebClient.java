/*
 * Web view client for an ExDetail screen. It shows the screen's progress bar while a page loads,
 * hides it when loading finishes, and stops clicked links from loading.
 */
package app.lesson;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.english.ExDetail;

public final class ExplanationWebClient
        extends WebViewClient {

    public final ExDetail detail;

    public ExplanationWebClient(ExDetail detail) {
        this.detail = detail;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the WebView that the host handled the URL, so link navigation
        // inside the view does nothing.
        return true;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        this.detail.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.detail.progressBar.setVisibility(View.GONE);
    }
}
