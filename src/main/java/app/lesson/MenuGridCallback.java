/*
 * Fills MainActivity's category grid with a CategoryAdapter once the list arrives, and hides the
 * progress bar. An empty list leaves the grid's current adapter in place, but the progress bar is
 * hidden in either case.
 */
package app.lesson;

import android.view.View;
import android.widget.GridView;

import app.core.ResultListener;
import app.quiz.ui.CategoryAdapter;

import com.example.english.MainActivity;

import java.util.ArrayList;

public final class MenuGridCallback implements ResultListener {
    public final MainActivity activity;
    public final GridView grid;

    public MenuGridCallback(MainActivity ma, GridView gv) {
        this.activity = ma;
        this.grid = gv;
    }

    @Override
    public final void onResult(String key, ArrayList list) {
        if (!list.isEmpty()) {
            CategoryAdapter adapter = new CategoryAdapter(activity, list);
            grid.setAdapter(adapter);
        }
        activity.progressBar.setVisibility(View.GONE);
    }
}
