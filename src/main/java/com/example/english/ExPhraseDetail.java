/*
 * Shows the phrases of one topic through PhraseListActivity, reusing its initViews and the
 * inherited bundleId and bundleTitle. onCreate schedules a task for bundleId with a
 * StatisticsResultCallback, and three menu actions open the quiz hub, quiz and practice screens
 * for the same topic.
 */
package com.example.english;

import app.numbers.AppUtils;

import app.lesson.PhraseListActivity;
import app.lesson.StatisticsResultCallback;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.example.english.newquiz.QuizHubActivity;

/**
 * Exercise phrase detail screen.
 */
public class ExPhraseDetail extends PhraseListActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ex_phrase_detail);
        initViews();
        AppUtils.scheduleLabeledTask(this, 3, bundleId, null, new StatisticsResultCallback(this, 0));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ex_phrase_detail, menu);
        // The superclass runs after inflation so it sees the same menu; its return value is
        // ignored and true is returned.
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_topic_quiz_hub) {
            openActivity(QuizHubActivity.class);
        } else if (id == R.id.action_topic_quiz) {
            openActivity(QuizActivity1.class);
        } else if (id == R.id.action_topic_practice) {
            openActivity(PracticeActivity.class);
        }
        return super.onOptionsItemSelected(item);
    }

    public final void openActivity(Class<?> cls) {
        // Each target gets the same four extras: the topic id and title, bundle_index true and an
        // empty bundle_plus_id.
        Intent i = new Intent(this, cls);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("bundle_id", bundleId);
        i.putExtra("bundle_title", bundleTitle);
        i.putExtra("bundle_index", true);
        i.putExtra("bundle_plus_id", "");
        startActivity(i);
    }
}
