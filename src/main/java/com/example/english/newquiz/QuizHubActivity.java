/*
 * Menu of quiz kinds. onCreate copies the topic extras into public fields, then adds one numbered
 * text row to quiz_kinds for each entry of QUIZ_KINDS. Each row gets a QuizClickListener that
 * holds the row's position, mode 1 and this activity, so the listener can reach the fields stored
 * here.
 */
package com.example.english.newquiz;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.english.R;

import app.lesson.BaseAdActivity;
import app.quiz.ui.QuizClickListener;

/**
 * Lists the quiz kinds for the phrases of a topic (or of favourites); a tap starts SpecQuizActivity
 * with that kind. Started from a topic's menu with bundle_id, bundle_title, bundle_index, bundle_plus_id.
 */
public class QuizHubActivity extends BaseAdActivity {

    public static int DEFAULT_MODE = 0;

    /** Quiz kinds in the order of SpecQuizActivity's question types. */
    public static final String[] QUIZ_KINDS = {"Chọn nghĩa đúng", "Nghe và chọn", "Sắp xếp câu", "Luyện nói",
            "Kéo câu vào trái tim", "Viết tay", "Tìm từ"};

    public String bundleTitle;
    public boolean isIndexMode;
    public String categoryIds;
    public String favoriteId;
    public int bundleId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_hub);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            bundleId = extras.getInt("bundle_id");
            bundleTitle = extras.getString("bundle_title");
            isIndexMode = extras.getBoolean("bundle_index");
            categoryIds = extras.getString("ids");
            favoriteId = extras.getString("bundle_fav_id");
        }
        // Without a title extra the toolbar shows Quiz.
        setupToolbar(bundleTitle == null ? "Quiz" : bundleTitle);
        findAdContainer();
        LinearLayout list = findViewById(R.id.quiz_kinds);
        // The position i goes to the listener, so the order of QUIZ_KINDS decides which kind each
        // row starts. For example, row "3. Sắp xếp câu" passes 2, the sentence-building type.
        for (int i = 0; i < QUIZ_KINDS.length; i++) {
            TextView item = new TextView(this);
            item.setText((i + 1) + ". " + QUIZ_KINDS[i]);
            item.setTextSize(18);
            // Padding is in pixels, not dp.
            item.setPadding(24, 32, 24, 32);
            item.setOnClickListener(new QuizClickListener(i, 1, this));
            list.addView(item);
        }
    }
}
