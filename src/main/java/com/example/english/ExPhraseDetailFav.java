/*
 * Builds the phrase list screen, then calls AppUtils.scheduleLabeledTask with type 3, -1 and the
 * label "fav", giving it a StatisticsResultCallback of kind 0 bound to this activity.
 */
package com.example.english;

import app.numbers.AppUtils;

import app.lesson.PhraseListActivity;
import app.lesson.StatisticsResultCallback;

import android.os.Bundle;

/**
 * Favourite phrases of the other topics (table `sub`), listed like ExPhraseDetail.
 */
public class ExPhraseDetailFav extends PhraseListActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ex_phrase_detail);
        initViews();
        AppUtils.scheduleLabeledTask(this, 3, -1, "fav", new StatisticsResultCallback(this, 0));
    }
}
