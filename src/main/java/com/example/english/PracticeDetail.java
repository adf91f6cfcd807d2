/*
 * Runs one practice quiz session as an activity. onCreate reads the mode, scores and flags from
 * the launching intent's extras and starts a loading task with this activity as listener.
 * onResult(String, ArrayList) then shuffles the received items, loads the first phrase and adds a
 * question view chosen by practiceMode: 1 is listening, 2 speaking, 3 reading, and any other value
 * writing, typed or drawn depending on handMode. Every answer path ends in showFlag, which counts
 * mistakes and advances progress. Each continue click either loads the next item into the same
 * view or, once progressCount reaches 10, saves statistics, bumps today's practice count and shows
 * a closing dialog; attempts, prefs, player and the result panel views are inherited.
 */
package com.example.english;

import app.database.DataAdapter;

import dialog.AlertDialogBuilder;

import app.numbers.AppUtils;

import ink.ResultRouter;

import app.lesson.AnimationCompletionListener;
import app.lesson.AnswerFeedbackActivity;
import app.lesson.PracticeDetailDialogClick;

import app.practice.PracticeListener;
import app.practice.MultipleChoiceView;
import app.practice.SentenceBuilderView;
import app.practice.TouchHandler;
import app.practice.TapToAnimateView;
import questions.WritingView;
import app.practice.PracticeDrawing;
import app.practice.BaseQuestionLayout;

import app.core.ResultListener;
import app.core.SpeechListener;

import alert.DialogParams;

import accessibility.AccessibilityNodeHost;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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
import androidx.core.view.ViewCompat;

import com.example.english.dto.PhraseItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class PracticeDetail extends AnswerFeedbackActivity implements View.OnClickListener, PracticeListener, ResultListener {
    /**
     * Read from the "index" extra and selects both the question view and the statistic mode name;
     * it is 0 when the extra is absent, which falls into the writing branch.
     */
    public int practiceMode;
    /**
     * Read from the "point" extra; the finish step stores pointCount + 1 through updateStatistic.
     */
    public int pointCount;
    /**
     * Read from the "mistake" extra; a quiz finished with no mistakes saves initialMistakes + 1,
     * e.g. 2 becomes 3.
     */
    public int initialMistakes;
    /**
     * Only matters in writing mode: true builds a PracticeDrawing instead of a WritingView and
     * leaves the loading bar visible after setup.
     */
    public boolean handMode;

    public ProgressBar loadingBar;
    public TextView statusView2, vietnameseView, pinyinView, feedbackView;
    public ProgressBar progressBar;
    /**
     * Counts correct answers shown on progressBar; showFlag stops raising it past 11, and a
     * continue click at 10 or more ends the quiz.
     */
    public int progressCount = 0;
    public ImageView voiceButton;
    /**
     * Raw list of PhraseItem entries, filled by onResult and indexed by the inherited attempts
     * counter.
     */
    public ArrayList itemList;
    /**
     * recognizedSpeech holds the last trimmed recognizer text and is reset to null for each new
     * phrase; currentPhrase is the text answers are checked against.
     */
    public String recognizedSpeech, currentPhrase;
    public PhraseItem currentItem;
    /**
     * Created in onCreate only in speaking mode and only when SpeechRecognizer reports recognition
     * available; otherwise it stays null, so every caller checks for null.
     */
    public SpeechListener speechHelper = null;
    /**
     * Chooses the speech path once RECORD_AUDIO is granted: false launches the system recognizer,
     * true starts speechHelper. The toolbar switch flips it.
     */
    public boolean textTapEnabled;
    /**
     * Wrong answers this session; a value of zero at the end marks a perfect run.
     */
    public int mistakeCount = 0;
    /**
     * Mode label set in onResult and passed to updateStatistic.
     */
    public String modeName;
    /**
     * Registered as a field initializer so registration happens during construction, before the
     * activity is started, as the Activity Result API requires; results go to ResultRouter.
     */
    public final ActivityResultLauncher<Intent> speechLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultRouter(3, this));
    /**
     * Base for the statistic value of a run with mistakes: initialValue - 1 gives -1.
     */
    public static final int initialValue = 0;

    @Override
    public final void onAnswered(boolean answer) {
        // PracticeListener callback; like the other answer paths it ends in showFlag.
        showFlag(answer);
    }

    @Override
    public final void onResult(boolean result, boolean remaining, String value) {
        // When the flag is set, the heard text in value is shown before grading, so the learner
        // sees what was recognized.
        if (remaining) {
            feedbackView.setText(String.format(getString(R.string.result_feedback2), value));
            feedbackView.setVisibility(View.VISIBLE);
        }
        showFlag(result);
    }

    @Override
    public final void onPressStart() {
        // Both speech paths need RECORD_AUDIO, so a press only asks for it; listening actually
        // starts in onRequestPermissionsResult under request code 100.
        requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 100);
    }

    @Override
    public final void onPressEnd() {
        // Null when recognition was unavailable or the mode is not speaking; a release then does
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
        // A null list is ignored without grading, while an empty list grades the empty string.
        if (results == null) return;
        recognizedSpeech = results.isEmpty() ? "" : String.valueOf(results.get(0)).trim();
        // Only the first line of currentPhrase is compared, e.g. "A\nB" is checked against "A".
        // Passing true makes the heard text show in feedbackView.
        onResult(AppUtils.isSimilarText(AppUtils.stripBracketsAndPunctuation(currentPhrase.split("\n")[0]), recognizedSpeech), true, recognizedSpeech);
    }

    // Shows what the in-app recognizer has heard so far.
    public final void onSpeechPartial(ArrayList results) {
        // Each partial hypothesis replaces the previous text, with words joined by single spaces.
        feedbackView.setText(String.join(" ", results));
        feedbackView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onResult(String pinyin, ArrayList list) {
        // An empty list shows the no-data dialog instead of building a view.
        if (!list.isEmpty()) {
            // A fresh nanoTime seed gives a different item order on each load.
            long seed = System.nanoTime();
            Collections.shuffle(list, new Random(seed));
            if (itemList == null) {
                itemList = new ArrayList();
            }
            // Items are appended, not replaced, so attempts indexes the combined list.
            itemList.addAll(list);
            // Must run before the view is built, since currentPhrase is what the view is given.
            loadPhrase();
            BaseQuestionLayout mainView = null;
            if (practiceMode == 1) {
                modeName = "listening";
                statusView2.setText(getString(R.string.listening_info));
                mainView = new MultipleChoiceView(this);
                ((MultipleChoiceView) mainView).showQuestion(currentPhrase, itemList);
            } else if (practiceMode == 2) {
                modeName = "speaking";
                statusView2.setText(getString(R.string.speech_info));
                mainView = new TapToAnimateView(this);
                ((TapToAnimateView) mainView).animatedImage.setOnTouchListener(new TouchHandler(0, mainView));
            } else if (practiceMode == 3) {
                modeName = "reading";
                statusView2.setText(getString(R.string.reading_info));
                mainView = new SentenceBuilderView(this);
                ((SentenceBuilderView) mainView).setData(currentPhrase);
            } else {
                modeName = "writing";
                statusView2.setText(getString(R.string.writing_info));
                if (!handMode) {
                    mainView = new WritingView(this);
                    ((WritingView) mainView).setData(currentPhrase);
                } else {
                    mainView = new PracticeDrawing(this);
                    ((PracticeDrawing) mainView).setData(currentPhrase);
                }
            }
            // The fixed id lets onClick, showProgressBar and onOptionsItemSelected find this view
            // later. Their casts rely on practiceMode and handMode keeping the values used here.
            mainView.setId(R.id.workspace_view);
            ConstraintLayout layout = findViewById(R.id.content);
            // Width -1 is MATCH_PARENT and height 0 is match-constraint, so the height comes from
            // the two connections below: from 12 under the progress bar to 8 above
            // workspace_bottom.
            mainView.setLayoutParams(new ConstraintLayout.LayoutParams(-1, 0));
            layout.addView(mainView);
            ConstraintSet set = new ConstraintSet();
            set.clone(layout);
            set.connect(R.id.workspace_view, ConstraintSet.BOTTOM, R.id.workspace_bottom, ConstraintSet.TOP, 8);
            set.connect(R.id.workspace_view, ConstraintSet.TOP, R.id.progressbar, ConstraintSet.BOTTOM, 12);
            set.applyTo(layout);
            layout.setConstraintSet(null);
            layout.requestLayout();
            // A negative elevation puts the workspace below siblings at default elevation, so
            // those views draw over it.
            ViewCompat.setElevation(mainView, -2.0F);
        }
        else {
            // Not cancelable, so the only way out is the Ok button's PracticeDetailDialogClick
            // handler.
            AlertDialogBuilder alertDialog = new AlertDialogBuilder(this);
            DialogParams params = (DialogParams) alertDialog.params;
            params.message = "No data, please try another part!";
            params.cancelable = false;
            alertDialog.setPositiveButton("Ok", new PracticeDetailDialogClick(this, 1));
            alertDialog.create().show();
        }
        // hand writing mode keeps the loading bar until its own view is ready
        if (practiceMode == 4 && handMode) {
            return;
        }
        // Hidden in every other case, including after the no-data dialog.
        loadingBar.setVisibility(View.GONE);
    }

    public final void showFlag(boolean result) {
        // A wrong answer never moves the bar, so the quiz needs 10 correct answers however many
        // mistakes come between them; e.g. 10 right and 3 wrong ends with mistakeCount 3.
        if (!result) {
            mistakeCount += 1;
        } else if (progressCount <= 10) {
            progressBar.setProgress(++progressCount);
        }
        boolean isCorrect = result;
        String dialogText = currentPhrase;
        System.out.println("flag " + isCorrect);
        // The status text shows currentPhrase whether the answer was right or wrong.
        statusView.setText(String.format(getString(R.string.result_info), dialogText));
        showResult(result);
        continueButton.setText(getString(R.string.result_done));
    }

    public final void loadPhrase() {
        // attempts must be a valid index here; onClick wraps it to 0 after the last item so it
        // stays within itemList.
        currentItem = (PhraseItem) itemList.get(attempts);
        recognizedSpeech = null;
        // Picked by pickPhraseText using the package name; this is the text the question views and
        // the speech check use.
        currentPhrase = AppUtils.pickPhraseText(getPackageName(), currentItem);
        PhraseItem item = currentItem;
        String phrase = item.pinyin;
        vietnameseView.setText(item.vietnamese);
        pinyinView.setText(phrase);
        // Pinyin is hidden when the setting check fails or the item has no pinyin, and shown
        // otherwise.
        if (!prefs.x() || AppUtils.isNullOrEmpty(phrase)) {
            pinyinView.setVisibility(View.GONE);
        } else {
            pinyinView.setVisibility(View.VISIBLE);
        }
    }

    public final void showProgressBar(boolean show) {
        // The workspace and the loading bar are shown alternately: true hides the workspace and
        // shows the bar, and false does the reverse.
        try {
            System.out.println("showProgressBar " + show);
            View workspace = findViewById(R.id.workspace_view);
            // The workspace does not exist until onResult has added it, so until then only the bar
            // changes.
            if (workspace != null) {
                workspace.setVisibility(show ? View.GONE : View.VISIBLE);
            }
            loadingBar.setVisibility(show ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            // views may not be ready yet
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.continue_button) {
            setResultVisible(false);
            // Reached on the continue click after the tenth correct answer; see showFlag.
            if (progressCount >= 10) {
                // when user done quiz
                // update statistic table and add more point
                int index = Integer.parseInt(currentItem.categoryId);
                // if mistake count = 0 that means user done quiz with perfect score
                int perfectAnswer = mistakeCount == 0 ? initialMistakes + 1 : initialValue - 1;
                // create and open the database
                DataAdapter mDb = new DataAdapter(this, 3);
                // perfectAnswer above is initialMistakes + 1 when there were no mistakes and -1
                // otherwise. Errors while opening or updating are printed and swallowed, so the
                // session still reaches the dialog; the finally block closes again whether or not
                // the first close ran.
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

                // Not cancelable; the Done button's PracticeDetailDialogClick is the only exit.
                AlertDialogBuilder alertDialog = new AlertDialogBuilder(this, R.style.MaterialAlertDialog);
                DialogParams params = (DialogParams) alertDialog.params;
                params.title = "Congratulations!!!";
                Resources resources = getResources();
                params.icon = resources.getDrawable(R.drawable.baseline_celebration_24, null);
                // Only counts above 1 take the plural: 2 gives "2 mistakes!", while 0 or 1 give
                // the singular.
                params.message = "You have completed the quiz with " + mistakeCount + (mistakeCount > 1 ? " mistakes!" : " mistake!");
                params.cancelable = false;
                alertDialog.setPositiveButton("Done", new PracticeDetailDialogClick(this, 0));
                alertDialog.create().show();
            } else {
                // show next question
                if (attempts >= (itemList.size() - 1)) {
                    attempts = 0;
                } else {
                    attempts++;
                }
                loadPhrase();
                // Reuses the view added in onResult; the casts below match what onResult built for
                // the same mode.
                BaseQuestionLayout mainView = findViewById(R.id.workspace_view);
                // Speaking mode (2) gets no call here; every other mode gets the new phrase and
                // has clicks re-enabled.
                if (practiceMode == 1) {
                    ((MultipleChoiceView) mainView).showQuestion(currentPhrase, itemList);
                    ((MultipleChoiceView) mainView).setEnableClick(true);
                } else if (practiceMode != 2) {
                    if (practiceMode == 3) {
                        ((SentenceBuilderView) mainView).setData(currentPhrase);
                        ((SentenceBuilderView) mainView).setEnableClick(true);
                    } else if (!handMode) {
                        ((WritingView) mainView).setData(currentPhrase);
                        ((WritingView) mainView).setEnableClick(true);
                    } else {
                        ((PracticeDrawing) mainView).setData(currentPhrase);
                        ((PracticeDrawing) mainView).setEnableClick(true);
                    }
                }
            }
        } else if (id == R.id.voiceButton && currentItem != null) {
            // play the raw voice resource, else speak the phrase
            int resId = getResources().getIdentifier(currentItem.voice + getVoiceSuffix(), "raw", getPackageName());
            AnimationDrawable frameAnimation = null;
            // Only an AnimationDrawable background animates; otherwise frameAnimation stays null
            // and every later step on it is skipped.
            if (voiceButton.getBackground() instanceof AnimationDrawable)
                frameAnimation = ((AnimationDrawable) voiceButton.getBackground());
            if (frameAnimation != null)
                frameAnimation.start();

            // The listener gets the running animation and is handed to both playback paths.
            AnimationCompletionListener animationCallback = new AnimationCompletionListener(this, frameAnimation, 0);

            boolean handled = false;
            // A resId of 0 means no raw resource is named by voice plus getVoiceSuffix(), so the
            // phrase text is spoken instead.
            if (resId != 0) {
                playRawResource(resId, animationCallback);
                // Playback counts as started only if the inherited player exists after the call.
                handled = player != null;
            } else {
                handled = speak(AppUtils.pickPhraseText(getPackageName(), currentItem), animationCallback);
            }

            // When neither path started, the animation is stopped and reset to its first frame so
            // the button does not keep animating.
            if (!handled && frameAnimation != null) {
                frameAnimation.stop();
                frameAnimation.selectDrawable(0);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_quiz_detail);

        findAdContainer();
        setupToolbar(bundleTitle);

        loadingBar = findViewById(R.id.loadingBar);

        statusView2 = findViewById(R.id.result_info);
        vietnameseView = findViewById(R.id.hangeul);
        pinyinView = findViewById(R.id.question_info);
        voiceButton = (ImageView) findViewById(R.id.voiceButton);
        voiceButton.setOnClickListener(this);

        // Called before continueButton and the result panel are touched below.
        bindViews();
        feedbackView = findViewById(R.id.feedback);
        setResultVisible(false);
        continueButton.setOnClickListener(this);

        // progress bar
        progressBar = (ProgressBar) findViewById(R.id.progressbar);

        // bundle
        Bundle bundle2 = getIntent().getExtras();
        // Without extras no loading task starts, and practiceMode, pointCount, initialMistakes and
        // handMode stay 0 or false.
        if (bundle2 != null) {
            int ids = bundle2.getInt("bundle_id");
            String favId = bundle2.getString("bundle_fav_id");
            practiceMode = bundle2.getInt("index");
            pointCount = bundle2.getInt("point");
            initialMistakes = bundle2.getInt("mistake");
            handMode = bundle2.getBoolean("hand");
            // Picks which AppUtils loader runs. Both get this activity, whose ResultListener
            // callback onResult(String, ArrayList) takes the item list.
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
            // Without recognition support speechHelper stays null, which leaves only the system
            // recognizer intent.
            if (SpeechRecognizer.isRecognitionAvailable(this)) {
                speechHelper = new SpeechListener(this, new AccessibilityNodeHost(18, this));
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.practice_details, menu);
        MenuItem app_bar_switch = menu.findItem(R.id.app_bar_switch);
        // The switch is shown only in speaking mode, which is what makes the TapToAnimateView cast
        // in onOptionsItemSelected hold.
        app_bar_switch.setVisible(practiceMode == 2);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.app_bar_switch) {
            BaseQuestionLayout mainView = findViewById(R.id.workspace_view);
            ((TapToAnimateView) mainView).setTextViewTap(textTapEnabled);
            // The view receives the value from before this flip, e.g. false on the first tap while
            // the field becomes true.
            textTapEnabled = !textTapEnabled;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 100 matches the request made in onPressStart.
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // false uses the system recognizer through speechLauncher; true uses the in-app
                // speechHelper, if one was created.
                if (!textTapEnabled) {
                    // show google speech
                    Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    // Offline recognition is preferred only when no network is available.
                    if (!AppUtils.isNetworkAvailable(this)) {
                        intent.putExtra(RecognizerIntent.EXTRA_PREFER_OFFLINE, true);
                    }
                    // The recognition language is fixed to Mandarin in simplified script.
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "cmn-Hans-CN");
                    try {
                        String language = currentItem.korean;
                        // Falls back to pinyin when korean is null; only the first line goes into
                        // the prompt.
                        if (language == null) language = currentItem.pinyin;
                        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, String.format(getString(R.string.speech_prompt), language.split("\n")[0]));
                        speechLauncher.launch(intent);
                    } catch (ActivityNotFoundException unused2) {
                        Toast.makeText(getApplicationContext(), getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
                    }

                } else if (speechHelper != null) {
                    speechHelper.startListening();
                }
            } else {
                // permission is not granted
                showPermissionDialog(false);
            }
        }
    }
}
