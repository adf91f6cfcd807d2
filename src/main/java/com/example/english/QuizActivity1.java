/*
 * Runs a paged phrase quiz. setPhrase records the current phrase and answer, and the check button
 * compares them, moves the score by +5 or -3 (floored at zero) and shows a green or red feedback
 * panel. The next and continue buttons either advance the pager or ask the current page to retry;
 * stepping past the last page saves a new high score and shows a dialog that cannot be cancelled.
 * Answers can also come from speech, through the system recognizer or an in-app listener, once
 * permission request 100 is granted. initViews must bind the views before loadArguments wires the
 * listeners and starts the list task.
 */
package com.example.english;

import app.numbers.AppUtils;

import ink.ResultRouter;

import app.lesson.QuizResetDialogClick;
import app.lesson.QuizPageSelectionListener;
import app.lesson.QuizFadeAnimationListener;
import app.lesson.AudioBaseActivity;
import app.lesson.ListResultCallback;

import ui.QuizResultCallback;
import app.quiz.ui.WordListState;

import practice.PracticeItemView;
import practice.PracticeTapView;

import app.core.SpeechListener;

import accessibility.AccessibilityNodeHost;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.example.english.customview.CustomViewPager;
import com.example.english.dto.PhraseItem;

import java.util.ArrayList;
import java.util.Random;

public class QuizActivity1 extends AudioBaseActivity implements View.OnClickListener, QuizResultCallback {

    /**
     * Floor for the score: a wrong answer with fewer than 3 points left resets the score to this
     * value instead of going negative.
     */
    public static final int NONE = 0;
    public TextView scoreText, scoreChangeText, counterText, highScoreText;
    public ImageView micIcon;
    public CustomViewPager viewPager;
    public RelativeLayout bottomPanel, feedbackPanel;
    public ProgressBar progressBar;
    public LinearLayout containerLayout;

    /**
     * Running quiz score, shown in scoreText and compared with the stored high score when the quiz
     * ends.
     */
    public int score = 0;
    public int bundleId;
    public String favId, plusId;
    /**
     * Result of the current answer, read by the check and continue handlers. setPhrase and
     * onSpeechResults set it, and in typing mode the check handler recomputes it.
     */
    public boolean correct;
    public Menu menu;
    /**
     * Index of the page the user is moving to, compared with phrases.size() to detect the end of
     * the quiz; getProgressText shows it 1-based.
     */
    public int currentIndex = 0;
    /**
     * tapEnabled chooses the speech path once permission is granted (false launches the system
     * recognizer, true uses speechHelper). typingMode makes the check handler compare the typed
     * answer itself.
     */
    public boolean tapEnabled, typingMode;
    public final String[] praiseMessages = {
            "Well Done!", "Nice Job!", "Excellent!", "Fantastic!",
            "Amazing!", "Awesome!", "Splendid!", "Unbelievable!", "Wonderful!"};
    public TextView checkButton, continueButton, answerText, feedbackText, phraseText, nextButton;
    public String answer;
    public ArrayList phrases;
    public WordListState adapter;
    public SpeechListener speechHelper;
    public String displayText;
    public PhraseItem currentPhrase;
    public int scoreDelta = 0;

    /**
     * Registered as a field initializer so the launcher exists before the activity starts. Results
     * from the system recognizer are handed to ResultRouter with kind 5.
     */
    public final ActivityResultLauncher<Intent> speechLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ResultRouter(5, this)
    );

    /**
     * Builds the 1-based progress label, for example currentIndex 2 with 10 phrases gives "3/10".
     */
    public final String getProgressText() {
        int size = phrases.size();
        return (currentIndex + 1) + "/" + size;
    }

    public final void initViews() {
        findAdContainer();
        setupToolbar(bundleTitle);
        progressBar = findViewById(R.id.progressBar);
        containerLayout = findViewById(R.id.containerLayout);
        viewPager = findViewById(R.id.viewPager);
        // Paging is turned off, so the buttons in onClick are what move between questions.
        viewPager.setPagingEnabled(false);
        phrases = new ArrayList();

        // The adapter shares the same list instance as phrases, so whatever is put into phrases is
        // what the pager pages over.
        adapter = new WordListState();
        adapter.entries = phrases;
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new QuizPageSelectionListener(this));

        scoreText = findViewById(R.id.scoreText);
        highScoreText = findViewById(R.id.highScoreText);
        scoreChangeText = findViewById(R.id.scoreChangeText);
        counterText = findViewById(R.id.counterText);
        bottomPanel = findViewById(R.id.bottomPanel);
        feedbackPanel = findViewById(R.id.feedbackPanel);
        feedbackPanel.setOnClickListener(this);

        checkButton = findViewById(R.id.checkButton);
        checkButton.setVisibility(View.GONE);
        setCheckEnabled(false);
        nextButton = findViewById(R.id.nextButton);
        nextButton.setVisibility(View.GONE);

        micIcon = findViewById(R.id.micIcon);

        continueButton = findViewById(R.id.continueButton);
        feedbackText = findViewById(R.id.feedbackText);
        phraseText = findViewById(R.id.phraseText);
        answerText = findViewById(R.id.answerText);

        DisplayMetrics metrics = AppUtils.getDisplayMetrics(this);
        int height = metrics.heightPixels;
        // Screens 860 pixels tall or less switch both texts to the small system text style.
        if (height <= 860) {
            phraseText.setTextAppearance(android.R.style.TextAppearance_Small);
            answerText.setTextAppearance(android.R.style.TextAppearance_Small);
        }

        phraseText.setTextColor(Color.WHITE);
        answerText.setTextColor(Color.WHITE);

        // The bottom panel takes a third-ish of the screen, for example height 1920 gives 600
        // pixels. Width -1 is MATCH_PARENT.
        int panelHeight = (int) (height / 3.2);
        RelativeLayout.LayoutParams panelParams =
                new RelativeLayout.LayoutParams(-1, panelHeight);
        panelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomPanel.setLayoutParams(panelParams);

        RelativeLayout.LayoutParams micParams =
                new RelativeLayout.LayoutParams(-2, -2);
        // Puts the mic icon just over the top edge of the bottom panel: with height 1920 the
        // margin is 600 - 64 = 536 pixels.
        micParams.bottomMargin = panelHeight - height / 30;
        micParams.rightMargin = 0;
        micParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        micParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        micIcon.setLayoutParams(micParams);
    }

    /**
     * Stores the phrase shown on the current page and the answer to check it against. The check
     * button is enabled only when the answer is non-empty; an empty answer leaves its state as it
     * was.
     */
    public final void setPhrase(PhraseItem phraseData, String answerText, boolean isCorrect) {
        currentPhrase = phraseData;
        correct = isCorrect;
        displayText = AppUtils.pickPhraseText(this.getPackageName(), phraseData);
        answer = answerText;
        if (!AppUtils.isNullOrEmpty(answer)) {
            setCheckEnabled(true);
        }
    }

    /**
     * In-app recognizer results (AccessibilityNodeHost kind 20), taken as ResultRouter kind 5 takes
     * the system recognizer's: all candidates joined with no separator.
     */
    public final void onSpeechResults(ArrayList results) {
        if (results != null) {
            StringBuilder joined = new StringBuilder();
            for (Object part : results) {
                joined.append(part);
            }
            answer = joined.toString();
        }
        // A speech result always counts as correct here, unless typing mode recomputes it on
        // check.
        correct = true;
        setCheckEnabled(true);
    }

    /**
     * Prefers a bundled raw sound named voice plus the voice suffix. When the item has no voice
     * name it falls back to text-to-speech of the phrase text. A voice name with no matching
     * resource (id 0) plays nothing, and the completion listener is not called.
     */
    public final void playVoice(PhraseItem item, MediaPlayer.OnCompletionListener completionListener) {
        if (!AppUtils.isNullOrEmpty(item.voice)) {
            String resName = item.voice + getVoiceSuffix();
            int resId = getResources().getIdentifier(resName, "raw", getPackageName());
            if (resId != 0) {
                playRawResource(resId, completionListener);
            }
        } else {
            speak(AppUtils.pickPhraseText(this.getPackageName(), item), completionListener);
        }
    }

    public final void showResult(boolean positive) {
        Resources resources = getResources();
        // The mic icon's background must be a GradientDrawable, or this cast throws; onClick
        // catches that.
        GradientDrawable iconDrawable = (GradientDrawable) micIcon.getBackground();
        int colorRes = positive ? R.color.green : R.color.red;
        iconDrawable.setColor(resources.getColor(colorRes, null));
        bottomPanel.setBackgroundColor(resources.getColor(positive ? R.color.stateListOn : R.color.colorBackgroundWhite, null));
        continueButton.setTextColor(resources.getColor(positive ? R.color.colorTextWhite : R.color.colorBackgroundWhite, null));
        continueButton.setBackgroundResource(positive ? R.drawable.btn_primary_h : R.drawable.btn_secondary_h);
        feedbackText.setTextColor(resources.getColor(positive ? R.color.green : R.color.red, null));
        // Correct answers get a random entry from praiseMessages; wrong ones always get the same
        // message and a "Try Again" button.
        Random random = new Random();
        String praise = praiseMessages[random.nextInt(praiseMessages.length)];
        feedbackText.setText(positive ? praise : "You are wrong!");
        continueButton.setText(positive ? "Continue" : "Try Again");
    }

    /**
     * Changes the check button's enabled state and swaps its text colour and background to match.
     */
    public final void setCheckEnabled(boolean enable) {
        checkButton.setEnabled(enable);
        checkButton.setTextColor(getResources().getColor(enable ? R.color.stateListOff : R.color.colorBackground, null));
        checkButton.setBackgroundResource(enable ? R.drawable.btn_action_h : R.drawable.btn_update_h);
    }

    /**
     * Reads the quiz settings from the intent extras and shows the stored high score, which is
     * keyed by the bundle title. It then starts the list task, whose arguments depend on which ids
     * are present.
     */
    public final void loadArguments() {
        checkButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            bundleId = bundle.getInt("bundle_id");
            favId = bundle.getString("bundle_fav_id");
            plusId = bundle.getString("bundle_plus_id");
            String title = bundle.getString("bundle_title");
            bundleTitle = title;
            setTitle(AppUtils.isNullOrEmpty(title) ? "Quiz" : title);
            highScoreText.setText(String.valueOf(((SharedPreferences) prefs.h).getInt("com.fun.chinese:high_score" + bundleTitle, 0)));
        }

        // With no plus id, a fav id selects list argument -1 and otherwise the bundle id is used.
        // With a plus id, a fav id of "0" selects 0 and any other value selects the bundle id. The
        // second argument is 3 without a plus id and 5 with one.
        if (plusId == null) {
            if (this.favId != null) {
                AppUtils.scheduleTask(this, 0, 3, -1, new ListResultCallback(this, 3));
            } else {
                AppUtils.scheduleTask(this, 0, 3, bundleId, new ListResultCallback(this, 3));
            }
        } else if ("0".equals(this.favId)) {
            AppUtils.scheduleTask(this, 0, 5, 0, new ListResultCallback(this, 3));
        } else {
            AppUtils.scheduleTask(this, 0, 5, bundleId, new ListResultCallback(this, 3));
        }
    }

    public final void showFinishDialog(QuizActivity1 activity) {
        // The high score is replaced only when strictly beaten. For example, stored 40 and score
        // 45 saves 45, while a score of 40 keeps it.
        int currentHighScore = ((SharedPreferences) prefs.h).getInt("com.fun.chinese:high_score" + bundleTitle, 0);
        if (currentHighScore < score) {
            SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs.i;
            editor.putInt("com.fun.chinese:high_score" + bundleTitle, score);
            editor.apply();
            highScoreText.setText(String.valueOf(score));
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Theme_AppCompat_Light_Dialog_Alert);
        builder.setTitle("Congratulations!!!");
        builder.setIcon(getResources().getDrawable(R.drawable.signal_trophy_h, null));
        builder.setMessage("You have completed the quiz with " + score + " score! ");
        // Not cancelable, so the dialog closes only through Again (QuizResetDialogClick kind 0) or
        // Cancel (kind 1).
        builder.setCancelable(false);
        String buttonText = "Again";
        builder.setPositiveButton(buttonText, new QuizResetDialogClick(this, 0));
        builder.setNegativeButton("Cancel", new QuizResetDialogClick(this, 1));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.checkButton) {
            // Any failure while checking, such as a null displayText in typing mode, is only
            // printed, and the feedback may then be partly shown.
            try {
                phraseText.setText(displayText);
                feedbackPanel.setVisibility(View.VISIBLE);
                if (typingMode) {
                    // Removes parenthesised notes, then the characters , . ? !, then trims, and
                    // compares the result exactly and case-sensitively. For example "Thank you
                    // (formal)." becomes "Thank you".
                    String cleanedText = displayText.replaceAll("\\([^)]*\\)", "");
                    String processedText = cleanedText.replaceAll("[,.?!]", "").trim();
                    correct = processedText.equals(answer);
                    answerText.setText("Your answer : " + answer);
                    answerText.setVisibility(View.VISIBLE);
                }

                if (correct) {
                    scoreDelta = 5;
                    score += 5;
                } else {
                    scoreDelta = -3;
                    // Example: a score of 7 drops to 4 on a wrong answer, but a score of 2 drops
                    // to 0, while scoreDelta still shows -3.
                    if (score >= 3) {
                        score -= 3;
                    } else {
                        score = NONE;
                    }
                }

                showResult(correct);
                scoreText.setText(String.valueOf(score));
                scoreChangeText.setText(String.valueOf(scoreDelta));
                // Moves scoreChangeText up by the distance from the top to scoreText's bottom
                // edge. For example y 120 and height 40 give -80 pixels over 500 ms, and
                // QuizFadeAnimationListener handles the animation's end.
                float deltaY = -scoreText.getY() + scoreText.getHeight();

                TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, deltaY);
                animation.setDuration(500L);
                animation.setAnimationListener(new QuizFadeAnimationListener(this));
                scoreChangeText.startAnimation(animation);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            int position;
            if (viewId == R.id.nextButton) {
                // On the last page the index becomes phrases.size(), for example page 4 of 5 gives
                // 5, which ends the quiz instead of paging.
                currentIndex = viewPager.getCurrentItem() + 1;
                if (currentIndex == phrases.size()) {
                    showFinishDialog(this);
                } else {
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                    counterText.setText(getProgressText());
                }

                feedbackPanel.setVisibility(View.GONE);
                setCheckEnabled(false);
                answerText.setVisibility(View.GONE);
            } else if (viewId == R.id.continueButton) {
                // The continue button advances only after a correct answer; after a wrong one it
                // keeps the page and asks it to retry.
                if (correct) {
                    currentIndex = viewPager.getCurrentItem() + 1;
                    if (currentIndex == phrases.size()) {
                        showFinishDialog(this);
                    } else {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                        counterText.setText(getProgressText());
                    }
                } else {
                    position = viewPager.getCurrentItem();
                    System.out.println("getCurrentItem " + position);
                    // Each page view is tagged "myView" + its position
                    String tag = "myView" + viewPager.getCurrentItem();
                    // Retry only happens when the tagged page is a PracticeItemView; any other
                    // view, or none, leaves the page as is.
                    View pageView = viewPager.findViewWithTag(tag);
                    if (pageView instanceof PracticeItemView) {
                        ((PracticeItemView) pageView).retry();
                    }
                }
                // Both buttons finish by hiding the feedback and answer and disabling check until
                // a new answer arrives.
                feedbackPanel.setVisibility(View.GONE);
                setCheckEnabled(false);
                answerText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Setup failures are printed and swallowed, so the activity stays open with whatever views
        // were bound.
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.ink_activity_quiz2);
            initViews();
            loadArguments();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu m) {
        getMenuInflater().inflate(R.menu.quiz_2, m);
        menu = m;
        // The tap item is shown only when the 1-based page number modulo 3 equals 2, meaning pages
        // 2, 5, 8 and so on.
        int position = viewPager.getCurrentItem() + 1;
        final boolean visible = (position % 3) > 1;
        final MenuItem item = m.findItem(R.id.menu_tap);
        item.setVisible(visible);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_tap:
                // The in-app speech helper is created at most once, and only when the device
                // reports speech recognition as available.
                if (SpeechRecognizer.isRecognitionAvailable(this)
                        && speechHelper == null) {
                    AccessibilityNodeHost speechCallback = new AccessibilityNodeHost(20, this);
                    speechHelper = new SpeechListener(this, speechCallback);
                }

                String tag = "myView" + viewPager.getCurrentItem();
                View pageView = viewPager.findViewWithTag(tag);
                // The page receives the value of tapEnabled from before the toggle below.
                if (pageView instanceof PracticeTapView) {
                    ((PracticeTapView) pageView).setTextViewTap(tapEnabled);
                }

                tapEnabled = !tapEnabled;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(code, permissions, grantResults);
        // Only request code 100 is handled. When it is denied or has an empty result, the
        // permission dialog is shown.
        if (code == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!tapEnabled) {
                    String text = AppUtils.pickPhraseText(this.getPackageName(), currentPhrase);
                    Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    if (!AppUtils.isNetworkAvailable(this)) {
                        intent.putExtra(RecognizerIntent.EXTRA_PREFER_OFFLINE, true);
                    }
                    // The system recognizer is asked for Mandarin in simplified script
                    // (cmn-Hans-CN), prefers offline recognition when there is no network, and
                    // shows the current phrase in its prompt.
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "cmn-Hans-CN");
                    intent.putExtra(RecognizerIntent.EXTRA_PROMPT, String.format(getString(R.string.quiz_speech_start), text));

                    try {
                        speechLauncher.launch(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), getString(R.string.quiz_speech_not_supported), Toast.LENGTH_SHORT).show();
                    }
                } else if (speechHelper != null) {
                    speechHelper.startListening();
                }
            } else {
                showPermissionDialog(false);
            }
        }
    }
}
