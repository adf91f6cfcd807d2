/*
 * Routes a loaded result by kind: 0 PhraseListActivity, 1 FavoriteActivity, 2 FavoriteDetail, 3
 * PracticeActivity, and any other value StatisticActivity. target must match that class, or the
 * cast throws. The list kinds add items to the screen's existing list and toggle its empty-state
 * view. Kind 3 and the default read only the first element, as a StaDTO of skill scores. The
 * default turns those scores into goal progress: it builds the default goal entries, fills each
 * current amount, and orders completed goals first.
 */
package app.lesson;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import app.core.ResultListener;
import app.numbers.AppUtils;
import app.numbers.StatsFactory;
import app.quiz.ui.GrammaAdapter;
import app.quiz.ui.PhraseAdapter;
import app.quiz.ui.ProgressListAdapter;

import com.example.english.FavoriteActivity;
import com.example.english.FavoriteDetail;
import com.example.english.PracticeActivity;
import com.example.english.StatisticActivity;
import com.example.english.dto.StaDTO;
import com.example.english.dto.StaDataDTO;

import java.util.ArrayList;

public final class StatisticsResultCallback implements ResultListener {
    public final int kind;
    public final BaseAdActivity target;

    public StatisticsResultCallback(BaseAdActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onResult(String str, ArrayList arraylist) {
        switch (this.kind) {
            case 0: {
                PhraseListActivity activity = (PhraseListActivity) this.target;
                if (arraylist.size() > 0) {
                    if (activity.phrases == null) {
                        activity.phrases = new ArrayList();
                    }
                    activity.phrases.addAll(arraylist);
                    activity.adapter = new PhraseAdapter(activity, activity.phrases, 0);
                    activity.listView.setAdapter(activity.adapter);
                    // titleView is shown only when nothing came back.
                    activity.titleView.setVisibility(View.GONE);
                } else {
                    activity.titleView.setVisibility(View.VISIBLE);
                }
                activity.progressBar.setVisibility(View.GONE);
                return;
            }
            case 1: {
                FavoriteActivity activity = (FavoriteActivity) this.target;
                if (arraylist.size() > 0) {
                    if (activity.items == null) {
                        activity.items = new ArrayList();
                    }
                    activity.items.addAll(arraylist);
                    GrammaAdapter adapter = new GrammaAdapter(activity, activity.items);
                    activity.listView.setAdapter(adapter);
                    activity.emptyView.setVisibility(View.GONE);
                    activity.progressBar.setVisibility(View.GONE);
                    return;
                } else {
                    activity.emptyView.setVisibility(View.VISIBLE);
                    activity.progressBar.setVisibility(View.GONE);
                    return;
                }
            }
            case 2: {
                FavoriteDetail activity = (FavoriteDetail) this.target;
                if (arraylist.size() > 0) {
                    if (activity.phrases == null) {
                        activity.phrases = new ArrayList();
                    }
                    activity.phrases.addAll(arraylist);
                    activity.adapter = new PhraseAdapter(activity, activity.phrases, 1);
                    activity.listView.setAdapter(activity.adapter);
                    activity.emptyView.setVisibility(View.GONE);
                } else {
                    // An empty result also hides contentView, and the non-empty branch does not
                    // make it visible again.
                    activity.contentView.setVisibility(View.GONE);
                    activity.emptyView.setVisibility(View.VISIBLE);
                }
                activity.progressBar.setVisibility(View.GONE);
                return;
            }
            // The progress bar is not touched here. An empty result leaves stats and the ratings
            // unchanged, so if stats was never set, RecordPromptListener sends 0 for point and
            // mistake.
            case 3: {
                PracticeActivity activity = (PracticeActivity) this.target;
                if (arraylist.size() > 0) {
                    activity.stats = (StaDTO) arraylist.get(0);
                    activity.listeningRating.setRating(activity.stats.listening);
                    activity.speakingRating.setRating(activity.stats.speaking);
                    activity.readingRating.setRating(activity.stats.reading);
                    activity.writingRating.setRating(activity.stats.writing);
                    return;
                } else {
                    return;
                }
            }
            default: {
                StatisticActivity activity = (StatisticActivity) this.target;
                if (arraylist.size() > 0) {
                    StaDTO data = (StaDTO) arraylist.get(0);
                    // The badge is the sum of the four skill scores, for example 3+2+4+1 = 10. The
                    // mistake count is not included.
                    activity.badgeCount = data.listening + data.speaking + data.reading + data.writing;
                    TextView badgeView = activity.badgeView;
                    if (badgeView != null) {
                        badgeView.setText(String.valueOf(activity.badgeCount));
                    }
                    // Both arguments are replaced: the list by freshly built default goal entries,
                    // and str by the comma-separated dates of completed goals.
                    arraylist = StatsFactory.buildDefaultStats(activity);
                    str = AppUtils.getCompletedGoalDates(activity, true);
                    System.out.println("goal " + str);
                    int curAmount = 0;
                    if (str != null) {
                        // prefs.i is cast to an editor, and the dates are stored under the fixed
                        // key. apply writes asynchronously.
                        SharedPreferences.Editor editor = (SharedPreferences.Editor) activity.prefs.i;
                        editor.putString("com.fun.chinese:goal_complete", str);
                        editor.apply();
                        // The completed-goal count is the number of comma-separated entries, for
                        // example "a,b,c" gives 3. A null str leaves it at 0.
                        curAmount = str.split(",").length;
                    }
                    System.out.println("curAmount " + curAmount);
                    // completed goals are listed first
                    int completeCount = 0;
                    for (int k = 0; k < arraylist.size(); ) {
                        StaDataDTO statData = (StaDataDTO) arraylist.get(k);
                        // Types 1 to 5 take listening, speaking, reading, writing and mistake in
                        // that order. Any other type takes the completed-goal count.
                        int type = statData.type;
                        if (type == 1) {
                            statData.curAmount = data.listening;
                        } else if (type == 2) {
                            statData.curAmount = data.speaking;
                        } else if (type == 3) {
                            statData.curAmount = data.reading;
                        } else if (type == 4) {
                            statData.curAmount = data.writing;
                        } else if (type == 5) {
                            statData.curAmount = data.mistake;
                        } else {
                            statData.curAmount = curAmount;
                        }
                        // Completed entries are inserted at completeCount so they stay first in
                        // their original order, while the others are appended. For example, A
                        // done, B not done, C done ends as A, C, B. activity.statistics must
                        // already exist, and it is added to rather than cleared.
                        if (statData.curAmount >= statData.amount) {
                            statData.isComplete = true;
                            activity.statistics.add(completeCount, statData);
                            completeCount++;
                        } else {
                            activity.statistics.add(statData);
                        }
                        k++;
                    }
                    ProgressListAdapter adapter = new ProgressListAdapter(activity.statistics);
                    activity.recyclerView.setAdapter(adapter);
                }
                activity.progressBar.setVisibility(View.GONE);
                return;
            }
        }
    }
}
