/*
 * Practice hub for one topic. onCreate copies the topic id, title, index flag and favourite id
 * from the extras and wires five buttons to onClick. onResume schedules a statistics load on every
 * return, with StatisticsResultCallback kind 3 as the receiver. onClick opens a session and passes
 * it the skill index, that skill's points, the mistake count from stats and the topic extras.
 * While stats is still null, a session starts with zero points and zero mistakes.
 */
package com.example.english;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import app.lesson.AudioBaseActivity;
import app.lesson.RecordPromptListener;
import app.lesson.StatisticsResultCallback;
import app.numbers.AppUtils;

import com.example.english.dto.StaDTO;

/**
 * Practice hub of one topic, opened from its phrase list's menu: shows the topic's four skill
 * ratings and opens a session for each skill. Writing asks first whether to type or to draw.
 */
public class PracticeActivity extends AudioBaseActivity implements View.OnClickListener {
    /**
     * Read by onClick for the points and mistake count it passes on; null means zero for both.
     */
    public StaDTO stats;
    public RatingBar listeningRating, speakingRating, readingRating, writingRating;
    public String favId;
    public int bundleId;
    public boolean bundleIndex;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_practice);
        findAdContainer();
        Bundle extras = getIntent().getExtras();
        // -1 stands for no topic: it goes to the statistics task as is, and onClick then leaves
        // bundle_id out of the session intent.
        bundleId = extras == null ? -1 : extras.getInt("bundle_id", -1);
        if (extras != null) {
            bundleTitle = extras.getString("bundle_title");
            bundleIndex = extras.getBoolean("bundle_index");
            favId = extras.getString("bundle_fav_id");
        }
        setupToolbar(bundleTitle);
        listeningRating = findViewById(R.id.listeningRating);
        speakingRating = findViewById(R.id.speakingRating);
        readingRating = findViewById(R.id.readingRating);
        writingRating = findViewById(R.id.writingRating);
        // btnMeaning shares onClick with the skill buttons; btnWriting is turned aside at the top
        // of onClick.
        for (int id : new int[]{R.id.btnListening, R.id.btnSpeaking, R.id.btnReading, R.id.btnWriting, R.id.btnMeaning}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    // Loaded on each return, so a finished session shows in the ratings.
    @Override
    public void onResume() {
        super.onResume();
        AppUtils.scheduleTask(this, 0, 6, bundleId, new StatisticsResultCallback(this, 3));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnWriting) {
            // The mode pick is handled by RecordPromptListener kind 1, so this branch starts no
            // session itself.
            new AlertDialog.Builder(this).setTitle(R.string.writing_practice)
                    .setItems(R.array.writing_modes, new RecordPromptListener(this, 1)).show();
            return;
        }
        // Listening maps to 1 and speaking to 2; reading and meaning both fall to 3.
        int index = id == R.id.btnListening ? 1 : id == R.id.btnSpeaking ? 2 : 3;
        // Meaning opens PracticeDetail1, and every other skill opens PracticeDetail.
        Intent intent = new Intent(this, id == R.id.btnMeaning ? PracticeDetail1.class : PracticeDetail.class);
        intent.putExtra("index", index);
        // Example: the speaking button gives index 2, so point is stats.speaking. The meaning
        // button gets index 3 and so carries the reading points.
        intent.putExtra("point", stats == null ? 0 : index == 1 ? stats.listening : index == 2 ? stats.speaking : stats.reading);
        intent.putExtra("mistake", stats == null ? 0 : stats.mistake);
        // Without a topic the extra is left out rather than sent as -1.
        if (bundleId != -1) {
            intent.putExtra("bundle_id", bundleId);
        }
        intent.putExtra("bundle_title", bundleTitle);
        intent.putExtra("bundle_index", bundleIndex);
        startActivity(intent);
    }
}
