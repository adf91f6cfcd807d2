/*
 * Runs a timed multiple-choice quiz. loadQuestion shuffles the phrase list, shows the first
 * phrase's question text and fills up to four buttons with its answer and distinct distractors in
 * random order. A tap on a button is judged by checkAnswer, which posts a delayed
 * QuizDetailTimerRunnable to the inherited handler, with kind 0 for correct and kind 1 for wrong.
 * The play-again button resets the score, loads a question and restarts the countdown. The options
 * menu toggles whether the phrase's voice is played, based on settings.
 */
package com.example.english;

import app.numbers.AppUtils;

import app.lesson.QuizDetailTimerRunnable;
import app.lesson.QuizCountdownTimer;
import app.lesson.AudioBaseActivity;
import app.lesson.ListResultCallback;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.example.english.dto.PhraseItem;
import com.google.android.gms.internal.mlkit_vision_digital_ink.hg;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class QuizDetail extends AudioBaseActivity implements View.OnClickListener {
    public ProgressBar progressBar;
    public TextView scoreText, timeText, option1, option2, option3, option4, footerText, phraseText, headerText;
    public String correctAnswer;
    public RelativeLayout resultLayout, overlayLayout;
    public int score = 0;
    public hg settings;
    public QuizCountdownTimer countDownTimer;
    public ArrayList phrases;

    /**
     * Compares ignoring case, so "Hello" matches "hello". A correct answer schedules kind 0 after
     * 100 ms and a wrong one kind 1 after 500 ms. A null correctAnswer throws, which is caught and
     * printed.
     */
    public final void checkAnswer(String type) {
        try {
            Runnable listener;
            if (correctAnswer.equalsIgnoreCase(type)) {
                listener = new QuizDetailTimerRunnable(this, 0);
                handler.postDelayed(listener, 100L);
            } else {
                listener = new QuizDetailTimerRunnable(this, 1);
                handler.postDelayed(listener, 500L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stacks an option full-width (-1) under anchorView, with equal left, top and right margins
     * and no bottom margin, and pads it on all sides.
     */
    public static void layoutOption(TextView option, int anchorView, int margin, int padding) {
        RelativeLayout.LayoutParams optionParams =
                new RelativeLayout.LayoutParams(-1, -2);
        optionParams.addRule(RelativeLayout.BELOW, anchorView);
        optionParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        optionParams.setMargins(margin, margin, margin, 0);
        option.setPadding(padding, padding, padding, padding);
        option.setGravity(Gravity.CENTER_HORIZONTAL);
        option.setLayoutParams(optionParams);
    }

    public final void loadQuestion() {
        try {
            scoreText.setText("Score: " + score);
            option1.setText("");
            option2.setText("");
            option3.setText("");
            option4.setText("");
            ArrayList options = new ArrayList();

            // Shuffles the shared list in place, so the question is a random phrase and the list
            // order changes on every call.
            Collections.shuffle(phrases);
            PhraseItem item = (PhraseItem) phrases.get(0);
            String question = item.vietnamese + "\n";

            if (settings.x() && item.pinyin != null) {
                question = question + item.pinyin;
            } else {
                question = question + "";
            }
            String voice = item.voice;

            // A phrase with empty answer text is skipped by reshuffling and calling loadQuestion
            // again.
            if (!AppUtils.isNullOrEmpty(AppUtils.pickPhraseText(this.getPackageName(), item))) {
                phraseText.setText(question);
                correctAnswer = AppUtils.pickPhraseText(this.getPackageName(), item);
                options.add(correctAnswer);

                // Lấy các phương án sai (đảm bảo không trùng)
                for (Object phrase : phrases) {
                    PhraseItem otherItem = (PhraseItem) phrase;
                    if (options.size() >= 4) {
                        break;
                    }
                    String optionText = AppUtils.pickPhraseText(this.getPackageName(), otherItem);
                    if (!AppUtils.isNullOrEmpty(optionText) && !options.contains(optionText)) {
                        options.add(optionText);
                    }
                }

                Random random = new Random();
                // Each pass puts a random remaining option into the first empty button and removes
                // it. For example, from [A, B, C, D] index 2 puts C into option1 and leaves [A, B,
                // D].
                while (options.size() > 0) {
                    int randomIndex = random.nextInt(options.size());
                    CharSequence randomOption = (CharSequence) options.get(randomIndex);

                    if (AppUtils.isNullOrEmpty(option1.getText().toString())) {
                        option1.setText(randomOption);
                    } else if (AppUtils.isNullOrEmpty(option2.getText().toString())) {
                        option2.setText(randomOption);
                    } else if (AppUtils.isNullOrEmpty(option3.getText().toString())) {
                        option3.setText(randomOption);
                    } else if (AppUtils.isNullOrEmpty(option4.getText().toString())) {
                        option4.setText(randomOption);
                    }
                    options.remove(randomIndex);
                }
            } else {
                loadQuestion();
                return;
            }

            // When settings.z() is true, any sound still playing is released first, then the raw
            // resource named voice plus the suffix is played if it exists.
            if (settings.z()) {
                MediaPlayer mediaPlayer = this.player;
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    this.releasePlayer();
                }

                String fileName = voice + this.getVoiceSuffix();
                int fileId = this.getResources().getIdentifier(fileName, "raw", this.getPackageName());
                if (fileId != 0) {
                    playRawResource(fileId, this);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.buttonA) {
            checkAnswer(option1.getText().toString());
        } else if (id == R.id.buttonB) {
            checkAnswer(option2.getText().toString());
        } else if (id == R.id.buttonC) {
            checkAnswer(option3.getText().toString());
        } else if (id == R.id.buttonD) {
            checkAnswer(option4.getText().toString());
        } else if (id == R.id.restartButton) {
            // The restart button closes the activity instead of starting over.
            this.finish();
        } else if (id == R.id.playAgainButton) {
            this.resultLayout.setVisibility(View.GONE);
            score = 0;
            loadQuestion();

            // The countdown exists only after onCreate, so this guards a click that arrives before
            // it is built.
            if (countDownTimer != null) {
                countDownTimer.start();
            }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ink_layout_quiz);
        setTitle("Quiz");
        settings = hg.w(this);
        overlayLayout = findViewById(R.id.adOverlayLayout);
        overlayLayout.setVisibility(View.GONE);
        scoreText = findViewById(R.id.quizScoreText);
        timeText = findViewById(R.id.timeText);
        phraseText = findViewById(R.id.questionText);
        option1 = findViewById(R.id.buttonA);
        option2 = findViewById(R.id.buttonB);
        option3 = findViewById(R.id.buttonC);
        option4 = findViewById(R.id.buttonD);
        resultLayout = findViewById(R.id.resultLayout);
        headerText = findViewById(R.id.scoreText);
        footerText = findViewById(R.id.footerText);
        TextView finishBtn = findViewById(R.id.restartButton);
        TextView playAgainBtn = findViewById(R.id.playAgainButton);

        resultLayout.setOnClickListener(this);
        playAgainBtn.setOnClickListener(this);
        finishBtn.setOnClickListener(this);
        option1.setOnClickListener(this);
        option2.setOnClickListener(this);
        option3.setOnClickListener(this);
        option4.setOnClickListener(this);
        progressBar = this.findViewById(R.id.progressBar);

        findAdContainer();
        setupToolbar("Quiz");
        DisplayMetrics metrics = AppUtils.getDisplayMetrics(this);
        int height = metrics.heightPixels;

        // 1. Cập nhật timeText
        LayoutParams timeParams = new LayoutParams(-2, -2);
        timeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Margins scale with screen height, for example 1920 pixels gives margin 24, topMargin 48
        // and padding 38.
        int margin = (int) (0.0125 * height);
        timeParams.rightMargin = margin;
        timeParams.topMargin = margin;
        timeText.setLayoutParams(timeParams);

        // 2. Cập nhật scoreText
        LayoutParams scoreParams = new LayoutParams(-2, -2);
        scoreParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        scoreParams.leftMargin = margin;
        scoreParams.topMargin = margin;
        scoreText.setLayoutParams(scoreParams);

        // 3. Cập nhật phraseText
        LayoutParams phraseParams = new LayoutParams(-2, -2);
        phraseParams.addRule(RelativeLayout.BELOW, R.id.quizScoreText);
        phraseParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        int topMargin = (int) (0.025 * height);
        phraseParams.topMargin = topMargin;
        phraseText.setLayoutParams(phraseParams);

        // 4. Cập nhật các optionText
        int padding = (int) (0.02 * height);
        // Each option is anchored to the one above it, forming a vertical chain under the
        // question.
        layoutOption(option1, R.id.questionText, topMargin, padding);
        layoutOption(option2, R.id.buttonA, topMargin, padding);
        layoutOption(option3, R.id.buttonB, topMargin, padding);
        layoutOption(option4, R.id.buttonC, topMargin, padding);
        alignAdContainerBottom();
        // The countdown is built here but not started in this method; the list task is started
        // right after.
        countDownTimer = new QuizCountdownTimer(this);
        AppUtils.scheduleTask(this, 0, 2, 0, new ListResultCallback(this, 4));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuItem voiceToggle;
        getMenuInflater().inflate(R.menu.quiz, menu);
        voiceToggle = menu.findItem(R.id.menu_voice_toggle);
        // The icon reflects settings.z() when the menu is built, and onOptionsItemSelected keeps
        // it in step.
        if (settings.z()) {
            voiceToggle.setIcon(this.getResources().getDrawable(R.drawable.ic_volume_on, null));
        } else {
            voiceToggle.setIcon(this.getResources().getDrawable(R.drawable.ic_volume_off, null));
        }

        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The countdown is cancelled only if it was created.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }

        Log.e("onDestroy", "ok");
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        MenuItem voiceToggle = item;
        if (voiceToggle.getItemId() == R.id.menu_voice_toggle) {
            // Flips the setting by passing settings.I the opposite of settings.z(), and updates
            // the icon to match.
            if (settings.z()) {
                settings.I(false);
                voiceToggle.setIcon(this.getResources().getDrawable(R.drawable.ic_volume_off, null));
            } else {
                settings.I(true);
                voiceToggle.setIcon(this.getResources().getDrawable(R.drawable.ic_volume_on, null));
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
