/*
 * Takes a loaded list through onResult and puts it into one of six screens chosen by kind: 0
 * ExAtivity, 1 GrammaActiity, 2 PhraseDetail, 3 QuizActivity1, 4 QuizDetail, and any other value
 * QuizDetailSmal. target must be an instance of the class its kind expects, or the cast throws
 * ClassCastException. Every branch adds the new items to the screen's existing list, creating it
 * if null, and hides the progress bar; an empty result only hides the bar. str is used only by
 * kind 2, as the title.
 */
package app.lesson;

import android.view.View;

import com.example.english.ExAtivity;
import com.example.english.GrammaActiity;
import com.example.english.PhraseDetail;
import com.example.english.QuizActivity1;
import com.example.english.QuizDetail;
import com.example.english.QuizDetailSmal;
import com.example.english.dto.PhraseItem;

import app.core.ResultListener;
import app.quiz.ui.ExItemAdapter;
import app.quiz.ui.GrammaAdapter;
import app.quiz.ui.PhraseAdapter;
import app.quiz.ui.WordListState;

import java.util.ArrayList;

public final class ListResultCallback implements ResultListener {
    public final BaseAdActivity target;
    public final int kind;

    public ListResultCallback(BaseAdActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(String str, ArrayList arraylist) {
        switch (this.kind) {
            case 0: {
                ExAtivity activity = (ExAtivity) this.target;
                // Items are appended rather than replaced, so a second callback adds to the list,
                // and a new adapter is set each time.
                if (arraylist.size() > 0) {
                    if (activity.items == null) {
                        activity.items = new ArrayList();
                    }
                    activity.items.addAll(arraylist);
                    ExItemAdapter adapter = new ExItemAdapter(activity, activity.items);
                    activity.listView.setAdapter(adapter);
                    activity.progressBar.setVisibility(View.GONE);
                    return;
                } else {
                    activity.progressBar.setVisibility(View.GONE);
                    return;
                }
            }
            case 1: {
                GrammaActiity activity = (GrammaActiity) this.target;
                GrammaAdapter adapter;
                if (arraylist.size() > 0) {
                    if (activity.items == null) {
                        activity.items = new ArrayList();
                    }
                    activity.items.addAll(arraylist);
                    adapter = new GrammaAdapter(activity, activity.items);
                    activity.listView.setAdapter(adapter);
                }
                activity.progressBar.setVisibility(View.GONE);
                return;
            }
            // The phrase adapter is kept on the activity, so the selection step below can mark a
            // row on it.
            case 2: {
                PhraseDetail activity = (PhraseDetail) this.target;
                if (arraylist.size() > 0) {
                    if (activity.phrases == null) {
                        activity.phrases = new ArrayList();
                    }
                    activity.phrases.addAll(arraylist);
                    activity.adapter = new PhraseAdapter(activity, activity.phrases, 1);
                    activity.listView.setAdapter(activity.adapter);
                    activity.progressBar.setVisibility(View.GONE);
                    // scroll to and mark the phrase that was asked for
                    if (activity.selectedId != 0) {
                        // The title changes only when a phrase was preselected.
                        activity.setTitle(str);
                        ArrayList list = activity.phrases;
                        int i = list.size();
                        int nextId = activity.selectedId;
                        // The search is a linear scan by id; for example, selectedId 42 with ids
                        // [10, 42, 7] gives position 1. A result of -1 means the id is absent, and
                        // then no row is marked.
                        int position = -1;
                        for (int j = 0; j < i; j++) {
                            if (nextId == ((PhraseItem) list.get(j)).id) {
                                position = j;
                                break;
                            }
                        }
                        if (position != -1) {
                            PhraseAdapter adapter = activity.adapter;
                            adapter.selectedPosition = position;
                            adapter.notifyDataSetChanged();
                            activity.listView.smoothScrollToPosition(position);
                        }
                        // selectedId is reset even when the phrase is not found, so marking and
                        // scrolling happen at most once per selection.
                        activity.selectedId = 0;
                    }
                }
                activity.progressBar.setVisibility(View.GONE);
                return;
            }
            // Unlike the other kinds, nothing is added for an empty result, and the progress bar
            // is hidden either way.
            case 3: {
                if (arraylist.size() > 0) {
                    QuizActivity1 activity = (QuizActivity1) this.target;
                    if (activity.phrases == null) {
                        activity.phrases = new ArrayList();
                    }
                    // each phrase is queued three times
                    for (Object obj : arraylist) {
                        PhraseItem item = (PhraseItem) obj;
                        // Under the tested package every phrase is kept. Under any other package,
                        // items whose chinese field equals the literal "Phiên âm" are skipped. For
                        // example, two kept phrases give six entries.
                        if (((QuizActivity1) this.target).getPackageName().equals("com.fun.korean")
                                || !"Phiên âm".equals(item.chinese)) {
                            QuizActivity1 quiz = (QuizActivity1) this.target;
                            quiz.phrases.add(item);
                            quiz.phrases.add(item);
                            quiz.phrases.add(item);
                        }
                    }
                    WordListState adapter = ((QuizActivity1) this.target).adapter;
                    // The adapter's entries become the same list object as activity.phrases, so
                    // later changes to either are seen by both.
                    adapter.entries = ((QuizActivity1) this.target).phrases;
                    adapter.notifyDataSetChanged();
                    ((QuizActivity1) this.target).containerLayout.setVisibility(View.VISIBLE);
                    ((QuizActivity1) this.target).nextButton.setVisibility(View.VISIBLE);
                    ((QuizActivity1) this.target).checkButton.setVisibility(View.VISIBLE);
                    activity = (QuizActivity1) this.target;
                    // The counter is set only after the list is filled, so getProgressText sees
                    // the final entries.
                    activity.counterText.setText(activity.getProgressText());
                }
                ((QuizActivity1) this.target).progressBar.setVisibility(View.GONE);
                return;
            }
            // Under a package other than the tested one, a first item whose chinese field is the
            // literal "Phiên âm" is removed before the first question. Only index 0 is checked.
            // Both paths then load the question, start the timer and show the overlay.
            case 4: {
                QuizDetail activity = (QuizDetail) this.target;
                if (arraylist.size() > 0) {
                    if (activity.phrases == null) {
                        activity.phrases = new ArrayList();
                    }
                    activity.phrases.addAll(arraylist);
                    if (!activity.getPackageName().equals("com.fun.korean")) {
                        if ("Phiên âm".equals(((PhraseItem) activity.phrases.get(0)).chinese)) {
                            activity.phrases.remove(0);
                        }
                        activity.loadQuestion();
                        activity.countDownTimer.start();
                        activity.progressBar.setVisibility(View.GONE);
                        activity.overlayLayout.setVisibility(View.VISIBLE);
                        activity.progressBar.setVisibility(View.GONE);
                        return;
                    }
                    activity.loadQuestion();
                    activity.countDownTimer.start();
                    activity.progressBar.setVisibility(View.GONE);
                    activity.overlayLayout.setVisibility(View.VISIBLE);
                    activity.progressBar.setVisibility(View.GONE);
                    return;
                }
                activity.progressBar.setVisibility(View.GONE);
                return;
            }
            // Behaves like kind 4 but for QuizDetailSmal. Any kind other than 0 to 4 arrives here.
            default: {
                QuizDetailSmal activity = (QuizDetailSmal) this.target;
                if (arraylist.size() > 0) {
                    if (activity.phrases == null) {
                        activity.phrases = new ArrayList();
                    }
                    activity.phrases.addAll(arraylist);
                    if (!activity.getPackageName().equals("com.fun.korean")) {
                        if ("Phiên âm".equals(((PhraseItem) activity.phrases.get(0)).chinese)) {
                            activity.phrases.remove(0);
                        }
                        activity.loadQuestion();
                        activity.countDownTimer.start();
                        activity.progressBar.setVisibility(View.GONE);
                        activity.overlayLayout.setVisibility(View.VISIBLE);
                        activity.progressBar.setVisibility(View.GONE);
                        return;
                    }
                    activity.loadQuestion();
                    activity.countDownTimer.start();
                    activity.progressBar.setVisibility(View.GONE);
                    activity.overlayLayout.setVisibility(View.VISIBLE);
                    activity.progressBar.setVisibility(View.GONE);
                    return;
                }
                activity.progressBar.setVisibility(View.GONE);
                return;
            }
        }
    }
}
