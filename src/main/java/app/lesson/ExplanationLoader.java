/*
 * Downloads an HTML page on a background thread and shows it in an ExDetail screen. onPreExecute
 * shows the screen's progress bar, doInBackground fetches the URL in params[0], and onPostExecute
 * loads the text into the web view and hides the bar. holder must be set before execute for the UI
 * steps to run; if it is null, only the fetch happens.
 */
package app.lesson;

import accessibility.AccessibilityNodeHost;

import app.numbers.NetworkUtils;

import android.os.AsyncTask;
import android.view.View;

import com.example.english.ExDetail;

public final class ExplanationLoader
        extends AsyncTask<String, Integer, String> {
    public AccessibilityNodeHost holder; // holder.target is the ExDetail being filled

    @Override
    public final String doInBackground(String[] params) {
        String url = params[0];

        try {
            return NetworkUtils.fetchUrlContent(url);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null marks a failed fetch. onPostExecute then leaves the web view unchanged but still
        // hides the progress bar.
        return null;
    }

    @Override
    public final void onPostExecute(String result) {
        super.onPostExecute(result);
        if (holder != null) {
            ExDetail activity = (ExDetail) holder.target;
            if (result != null) {
                activity.webView.loadDataWithBaseURL(null, result,
                        "text/html", "UTF-8", null);
            }
            activity.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        if (holder != null) {
            ExDetail activity = (ExDetail) holder.target;
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
