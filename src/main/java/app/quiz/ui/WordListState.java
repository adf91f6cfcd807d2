/*
 * PagerAdapter that builds one page view for each PhraseItem in entries, picks the page type from
 * the position, and uses the view itself as the page key. The hosting context must implement
 * QuizResultCallback, since it is cast for every page. A null entries list gives zero pages.
 */
package app.quiz.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.example.english.dto.PhraseItem;

import practice.PracticeItemView;
import practice.PracticeTapView;
import ui.QuizResultCallback;

import java.util.ArrayList;

/**
 * Pages of the paged quiz, one for each entry. Every third page (positions 2, 5, 8...) is the
 * speaking page; the others are choice pages.
 */
public final class WordListState extends PagerAdapter {
    public ArrayList entries;

    public WordListState() {
    }

    @Override
    public int getCount() {
        return entries == null ? 0 : entries.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        QuizResultCallback callback = (QuizResultCallback) container.getContext();
        PhraseItem item = (PhraseItem) entries.get(position);
        // Positions 0, 3, 6... get a PracticeItemView with the flag false, and positions 1, 4,
        // 7... get one with the flag true.
        View page = position % 3 == 2 ? new PracticeTapView(container.getContext(), callback, item)
                : new PracticeItemView(container.getContext(), callback, item, entries, position % 3 == 1);
        // Each page is tagged by position, for example myView4 for the fifth page.
        page.setTag("myView" + position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so identity is enough.
        return view == object;
    }
}
