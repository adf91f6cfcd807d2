/*
 * Runs one practice quiz session with four question types. onCreate reads the mode and scores from
 * the intent extras and starts a loading task with this activity as listener. onResult(String,
 * ArrayList) then shuffles the received items and adds a question view for practiceMode: 1 is
 * listening choice, 2 speaking, 3 translation choice, and any other value typed writing. Every
 * answer path ends in showFlag, which counts mistakes and advances progress. Each continue click
 * loads the next item into the same view or, after 10 correct answers, saves statistics, bumps
 * today's practice count and shows the closing dialog; a press on the speaking view starts
 * recognition directly, with no permission request.
 */
package com.example.english;

import app.database.DataAdapter;

import dialog.AlertDialogBuilder;

import app.numbers.AppUtils;

import ink.ResultRouter;

import app.lesson.AnimationCompletionListener;
import app.lesson.AnswerFeedbackActivity;
import app.lesson.PracticeDetail1DialogClick;

import app.practice.PracticeListener;
import app.practice.MultipleChoiceView;
import app.practice.TranslationChoiceView;
import app.practice.TouchHandler;
import app.practice.TapToAnimateView;
import questions.WritingView;
import app.practice.BaseQuestionLayout;

import app.core.ResultListener;
import app.core.SpeechListener;

import alert.DialogParams;

import accessibility.AccessibilityNodeHost;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.example.english.dto.PhraseItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class PracticeDetail1 extends AnswerFeedbackActivity implements View.OnClickListener, PracticeListener, ResultListener {
    public ProgressBar loadingBar;
    public TextView statusView3, vietnameseView, pinyinView, feedbackView;
    public ProgressBar progressBar;
    /**
     * Correct answers so far, mirrored on progressBar; a continue click at 10 or more ends the
     * quiz.
     */
    public int progressCount = 0;
    public ImageView voiceButton;
    /**
     * PhraseItem entries appended by onResult and indexed by the inherited attempts counter.
     */
    public ArrayList itemList;
    /**
     * currentPhrase is the expected answer; in mode 3 it is the vietnamese text rather than the
     * picked phrase.
     */
    public String recognizedSpeech, currentPhrase;
    public PhraseItem currentItem;
    /**
     * Created in onCreate only in speaking mode and only when recognition is available; null
     * otherwise.
     */
    public SpeechListener speechHelper = null;
    /**
     * false makes a press launch the system recognizer and true uses speechHelper; the toolbar
     * switch flips it.
     */
    public boolean textTapEnabled;
    /**
     * pointCount and initialMistakes start at 0 and are overwritten from the "point" and "mistake"
     * extras. practiceMode comes from "index" and is 0 without extras, which selects writing.
     */
    public int mistakeCount = 0, pointCount = 0, initialMistakes = 0, practiceMode;
    /**
     * Registered during construction, as the Activity Result API requires; ResultRouter handles
     * the results.
     */
    public final ActivityResultLauncher<Intent> speechLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultRouter(4, this));
    /**
     * Gives -1 as the statistic value for a run with mistakes.
     */
    public static final int initialValue = 0;
    /**
     * Label set per mode in onResult and stored by updateStatistic.
     */
    public String modeName;

    @Override
    public final void onAnswered(boolean answer) {
        showFlag(answer);
    }

    @Override
    public final void onResult(boolean result, boolean remaining, String value) {
        // When the flag is set, the heard text is shown before grading.
        if (remaining) {
            feedbackView.setText(String.format(getString(R.string.result_feedback2), value));
            feedbackView.setVisibility(View.VISIBLE);
        }
        showFlag(result);
    }

    @Override
    public final void onPressStart() {
        // true uses the in-app recognizer; if it was never created, nothing happens.
        if (textTapEnabled) {
            if (speechHelper != null)
                speechHelper.startListening();
        } else {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            // Offline recognition is preferred only when there is no network.
            if (!AppUtils.isNetworkAvailable(this)) {
                intent.putExtra(RecognizerIntent.EXTRA_PREFER_OFFLINE, true);
            }
            // The recognition language is Mandarin in simplified script.
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "cmn-Hans-CN");
            // Only the first line of korean is shown, falling back to pinyin when korean is null.
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, String.format(getString(R.string.speech_prompt), (currentItem.korean != null ? currentItem.korean : currentItem.pinyin).split("\n")[0]));
            // Only the launch is guarded; the prompt above is built before it.
            try {
                speechLauncher.launch(intent);
            } catch (ActivityNotFoundException unused2) {
                Toast.makeText(getApplicationContext(), getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onPressEnd() {
        // Null outside speaking mode or without recognition support, so a release then does
        // nothing.
        if (speechHelper != null) {
            speechHelper.stopListening();
        }
    }

    /**
     * Final results of the in-app recognizer (SpeechListener through AccessibilityNodeHost), graded
     * like the system recognizer's in ResultRouter.
     */
    public final void onSpeechResults(ArrayList results) {
        // A null list is ignored; an empty list grades the empty string.
        if (results == null) return;
        recognizedSpeech = results.isEmpty() ? "" : String.valueOf(results.get(0)).trim();
        // Compares the first line of currentPhrase as it is, e.g. "A\nB" is checked against "A".
        // Passing true makes the heard text show.
        onResult(AppUtils.isSimilarText(currentPhrase.split("\n")[0], recognizedSpeech), true, recognizedSpeech);
    }

    // Shows what the in-app recognizer has heard so far.
    public final void onSpeechPartial(ArrayList results) {
        // Each partial result replaces the previous one, with words joined by spaces.
        feedbackView.setText(String.join(" ", results));
        feedbackView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onResult(String commands, ArrayList list) {
        // An empty list shows the no-data dialog instead.
        if (list.size() > 0) {
            long seed = System.nanoTime();
            // A new nanoTime seed, so each load orders the items differently.
            Collections.shuffle(list, new Random(seed));
            if (itemList == null) itemList = new ArrayList();
            // Appended, so attempts indexes the combined list if onResult runs again.
            itemList.addAll(list);

            // Runs before the view is built, since currentPhrase feeds it.
            loadPhrase();

            BaseQuestionLayout mainView = null;
            if (practiceMode == 1) {
                modeName = "listening";
                statusView3.setText(getString(R.string.listening_info));
                mainView = new MultipleChoiceView(this);
                ((MultipleChoiceView) mainView).showQuestion(currentPhrase, itemList);
            } else if (practiceMode == 2) {
                modeName = "speaking";
                statusView3.setText(getString(R.string.speech_info));
                mainView = new TapToAnimateView(this);
                ((TapToAnimateView) mainView).animatedImage.setOnTouchListener(new TouchHandler(0, mainView));
            } else if (practiceMode == 3) {
                modeName = "reading";
                statusView3.setText(getString(R.string.reading_info));
                mainView = new TranslationChoiceView(this);
                // The translation view is inflated with the choice layout, and its four choices
                // are wired by hand, each clicking back into the view itself.
                mainView.inflateLayout(R.layout.content_quiz_choice);
                ((TranslationChoiceView) mainView).choiceOne = mainView.findViewById(R.id.choice_one);
                ((TranslationChoiceView) mainView).choiceTwo = mainView.findViewById(R.id.choice_two);
                ((TranslationChoiceView) mainView).choiceThree = mainView.findViewById(R.id.choice_three);
                ((TranslationChoiceView) mainView).choiceFour = mainView.findViewById(R.id.choice_four);

                ((TranslationChoiceView) mainView).choiceOne.setOnClickListener((TranslationChoiceView) mainView);
                ((TranslationChoiceView) mainView).choiceTwo.setOnClickListener((TranslationChoiceView) mainView);
                ((TranslationChoiceView) mainView).choiceThree.setOnClickListener((TranslationChoiceView) mainView);
                ((TranslationChoiceView) mainView).choiceFour.setOnClickListener((TranslationChoiceView) mainView);

                ((TranslationChoiceView) mainView).showQuestion(currentPhrase, itemList);
            } else {
                modeName = "writing";
                statusView3.setText(getString(R.string.writing_info));
                mainView = new WritingView(this);
                ((WritingView) mainView).setData(currentPhrase);
            }
            // Fixed id used later by onClick and onOptionsItemSelected; their casts assume
            // practiceMode is unchanged.
            mainView.setId(R.id.workspace_view);
            ConstraintLayout layout = findViewById(R.id.content);
            // Full width with match-constraint height, so the view spans from 8 below the progress
            // bar to 8 above workspace_bottom.
            mainView.setLayoutParams(new ConstraintLayout.LayoutParams(-1, 0));
            layout.addView(mainView);
            ConstraintSet set = new ConstraintSet();
            set.clone(layout);
            set.connect(R.id.workspace_view, ConstraintSet.BOTTOM, R.id.workspace_bottom, ConstraintSet.TOP, 8);
            set.connect(R.id.workspace_view, ConstraintSet.TOP, R.id.progressbar, ConstraintSet.BOTTOM, 8);
            set.applyTo(layout);
            layout.setConstraintSet(null);
            layout.requestLayout();
            // Added last, the workspace would draw over the result panel, so the panel's views are
            // raised above it.
            resultLayout.bringToFront();
            messageView.bringToFront();
            statusView.bringToFront();
            continueButton.bringToFront();
            indicatorView.bringToFront();
        } else {
            // Not cancelable; only Ok, through PracticeDetail1DialogClick, closes it.
            AlertDialogBuilder alertDialog = new AlertDialogBuilder(this);
            DialogParams params = (DialogParams) alertDialog.params;
            params.message = "No data, please try another part!";
            params.cancelable = false;

            alertDialog.setPositiveButton("Ok", new PracticeDetail1DialogClick(this, 1));
            alertDialog.create().show();
        }

        // Hidden after either branch, including the no-data case.
        loadingBar.setVisibility(View.GONE);
    }

    public final void showFlag(boolean result) {
        // Wrong answers leave the bar alone, so finishing takes 10 correct answers; e.g. 10 right
        // and 4 wrong end with mistakeCount 4.
        if (!result) {
            mistakeCount++;
        } else if (progressCount <= 10) {
            progressBar.setProgress(++progressCount);
        }
        boolean isCorrect = result;
        String dialogText = currentPhrase;
        System.out.println("flag " + isCorrect);
        // The status text shows currentPhrase whatever the result.
        statusView.setText(String.format(getString(R.string.result_info), dialogText));
        showResult(result);
        continueButton.setText(getString(R.string.result_done));
    }

    public final void loadPhrase() {
        // attempts must be in range; onClick wraps it to 0 after the last item.
        currentItem = (PhraseItem) itemList.get(attempts);
        recognizedSpeech = null;
        String phrase = AppUtils.pickPhraseText(getPackageName(), currentItem);
        // Reading mode swaps the two texts: the expected answer becomes the vietnamese text, and
        // the header shows the picked phrase instead.
        currentPhrase = (practiceMode == 3) ? currentItem.vietnamese : phrase;

        vietnameseView.setText((practiceMode == 3) ? phrase : currentItem.vietnamese);
        // Pinyin always comes from the item, whatever the mode.
        phrase = currentItem.pinyin;
        pinyinView.setText(phrase);

        // Pinyin is hidden when the setting check fails or the phrase has none, and shown
        // otherwise.
        if (!prefs.x() || AppUtils.isNullOrEmpty(phrase)) {
            pinyinView.setVisibility(View.GONE);
        } else {
            pinyinView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.continue_button) {
            setResultVisible(false);
            // Reached on the continue click after the tenth correct answer.
            if (progressCount >= 10) {
                // when user done quiz
                // update statistic table and add more point
                int index = Integer.parseInt(currentItem.categoryId);
                // if mistake count = 0 that means user done quiz with perfect score
                int perfectAnswer = mistakeCount == 0 ? initialMistakes + 1 : initialValue - 1;
                // create and open the database
                DataAdapter mDb = new DataAdapter(this, 3);
                // perfectAnswer above is initialMistakes + 1 for a run with no mistakes, e.g. 0
                // becomes 1, and -1 otherwise. Errors are printed and swallowed so the dialog
                // still shows, and the finally block closes again even after the first close.
                try {
                    mDb.createDatabase();
                    mDb.openDatabase();
                    mDb.updateStatistic(pointCount + 1, index, perfectAnswer, modeName);
                    mDb.closeDatabase();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        mDb.closeDatabase();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Add user's practice number today
                String date = AppUtils.formatTodayDate();
                prefs.H(prefs.v(date) + 1, date);

                // mark the goal as complete once today's target is reached
                if (prefs.v(date) == Integer.parseInt(((SharedPreferences) prefs.h).getString("goal_target", "3"))) {
                    String completedDates = AppUtils.getCompletedGoalDates(this, false);
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs.i;
                    editor.putString("com.fun.chinese:goal_complete", completedDates);
                    editor.apply();
                }

                AlertDialogBuilder alertDialog = new AlertDialogBuilder(this, R.style.MaterialAlertDialog);
                DialogParams params = (DialogParams) alertDialog.params;
                params.title = "Congratulations!!!";
                Resources resources = getResources();
                params.icon = resources.getDrawable(R.drawable.baseline_celebration_24, null);
                // Only counts above 1 take the plural: 2 gives "2 mistakes!", while 0 or 1 give
                // the singular.
                params.message = "You have completed the quiz with " + mistakeCount + (mistakeCount > 1 ? " mistakes!" : " mistake!");
                params.cancelable = false;
                alertDialog.setPositiveButton("Done", new PracticeDetail1DialogClick(this, 0));
                alertDialog.create().show();
            } else {
                // show next question
                if (attempts >= (itemList.size() - 1)) {
                    attempts = 0;
                } else {
                    attempts++;
                }
                loadPhrase();
                // Reuses the view from onResult; speaking mode gets no call, and the other modes
                // get the new phrase and have clicks re-enabled.
                BaseQuestionLayout mainView = findViewById(R.id.workspace_view);
                if (practiceMode == 1) {
                    ((MultipleChoiceView) mainView).showQuestion(currentPhrase, itemList);
                    ((MultipleChoiceView) mainView).setEnableClick(true);
                } else if (practiceMode != 2) {
                    if (practiceMode == 3) {
                        ((TranslationChoiceView) mainView).showQuestion(currentPhrase, itemList);
                        ((TranslationChoiceView) mainView).setEnableClick(true);
                    } else {
                        ((WritingView) mainView).setData(currentPhrase);
                        ((WritingView) mainView).setEnableClick(true);
                    }
                }
            }
        } else if (id == R.id.voiceButton && currentItem != null) {
            // play the raw voice resource, else speak the phrase
            int resId = getResources().getIdentifier(currentItem.voice, "raw", getPackageName());
            AnimationDrawable frameAnimation = null;
            // Only an AnimationDrawable background animates; otherwise frameAnimation stays null
            // and later steps skip it.
            if (voiceButton.getBackground() instanceof AnimationDrawable)
                frameAnimation = ((AnimationDrawable) voiceButton.getBackground());
            if (frameAnimation != null)
                frameAnimation.start();

            AnimationCompletionListener animationCallback = new AnimationCompletionListener(this, frameAnimation, 1);

            boolean handled = false;
            // A resId of 0 means no raw resource is named by voice, so the phrase text is spoken
            // instead.
            if (resId != 0) {
                playRawResource(resId, animationCallback);
                // Playback counts as started only when the inherited player exists after the call.
                handled = player != null;
            } else {
                handled = speak(AppUtils.pickPhraseText(getPackageName(), currentItem), animationCallback);
            }

            // When neither path started, the animation is stopped and returned to its first frame.
            if (!handled && frameAnimation != null) {
                frameAnimation.stop();
                frameAnimation.selectDrawable(0);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_quiz_detail1);

        findAdContainer();
        setupToolbar(bundleTitle);

        loadingBar = findViewById(R.id.loadingBar);

        statusView3 = findViewById(R.id.result_info);
        vietnameseView = findViewById(R.id.hangeul);
        pinyinView = findViewById(R.id.question_info);
        voiceButton = (ImageView) findViewById(R.id.voiceButton);
        voiceButton.setOnClickListener(this);

        // Runs before continueButton is used below.
        bindViews();
        feedbackView = findViewById(R.id.feedback);
        setResultVisible(false);
        continueButton.setOnClickListener(this);

        // progress bar
        progressBar = (ProgressBar) findViewById(R.id.progressbar);

        // bundle
        Bundle bundle2 = getIntent().getExtras();
        // Without extras no loading task starts, and the mode and scores stay 0.
        if (bundle2 != null) {
            int ids = bundle2.getInt("bundle_id");
            String favId = bundle2.getString("bundle_fav_id");
            practiceMode = bundle2.getInt("index");
            pointCount = bundle2.getInt("point");
            initialMistakes = bundle2.getInt("mistake");
            // Selects which AppUtils loader runs. Both get this activity, whose onResult(String,
            // ArrayList) receives the item list.
            boolean scheduled = bundle2.getBoolean("bundle_index");
            bundleTitle = bundle2.getString("bundle_title");
            setTitle(bundleTitle);
            System.out.println("ids " + ids);
            System.out.println("favId " + favId);
            if (scheduled) {
                AppUtils.scheduleLabeledTask(this, 3, ids, null, this);
            } else {
                AppUtils.scheduleTask(this, 0, 3, ids, this);
            }
        }
        // speaking mode
        if (practiceMode == 2) {
            // Without recognition support speechHelper stays null, and only the system recognizer
            // intent is left.
            if (SpeechRecognizer.isRecognitionAvailable(this)) {
                speechHelper = new SpeechListener(this, new AccessibilityNodeHost(19, this));
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.practice_details, menu);
        MenuItem app_bar_switch = menu.findItem(R.id.app_bar_switch);
        // Shown only in speaking mode, so the TapToAnimateView cast in onOptionsItemSelected
        // holds.
        app_bar_switch.setVisible(practiceMode == 2);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.app_bar_switch) {
            BaseQuestionLayout mainView = findViewById(R.id.workspace_view);
            ((TapToAnimateView) mainView).setTextViewTap(textTapEnabled);
            // The view gets the value from before this flip, e.g. false on the first tap while the
            // field becomes true.
            textTapEnabled = !textTapEnabled;
        }
        return super.onOptionsItemSelected(item);
    }

}
