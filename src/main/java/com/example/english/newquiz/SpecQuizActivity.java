/*
 * Runs one quiz session. onCreate builds the screen in code, registers the microphone permission
 * launcher and schedules the phrase load. onResult converts the rows to PinyinPhraseItem, keeps a
 * shuffled set of at most ten as questions and calls nextQuestion. buildQuestion rebuilds the
 * question area from scratch for questionType. Every answer path (chooseOption, onChoiceSelected,
 * onWordDropped, onResults) ends in recordAnswer and showAnswerFeedback, whose buttons then move
 * on or retry. Once the index passes the last question, showResults shows the score. The board
 * kind is one round only, and it counts placed words instead of questions.
 */
package com.example.english.newquiz;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;

import com.example.english.R;
import com.example.english.dto.PhraseItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;

import app.core.ResultListener;
import app.core.SpeechCallback;
import app.core.SpeechListener;
import app.lesson.AudioBaseActivity;
import app.numbers.AppUtils;
import app.numbers.WordNormalizer;
import app.quiz.BoardCallback;
import app.quiz.BoardView;
import app.quiz.ChoiceFadeClickListener;
import app.quiz.DragTargetListener;
import app.quiz.FinishOnDismissListener;
import app.quiz.WordFlowLayout;
import app.quiz.FlowLayoutParams;
import app.quiz.HeartAnimatorListener;
import app.quiz.HeartView;
import app.quiz.LoadingBarsView;
import app.quiz.NextButtonClickListener;
import app.quiz.PinyinPhraseItem;
import app.quiz.Placement;
import app.quiz.ProgressOverlayTask;
import app.quiz.QuizAnswerLayout;
import app.quiz.SpecQuizClickListener;
import app.quiz.WordChipAddListener;
import app.quiz.WordChipRemoveListener;
import app.quiz.WordDragTouchListener;
import app.quiz.WordSelectClickListener;
import app.quiz.ui.CopyClickListener;
import ink.ResultRouter;

/**
 * One quiz of the kind QuizHubActivity picked (extra quizType) over the phrases its extras name:
 * 0 choose the meaning's phrase, 1 listen and choose, 2 build the sentence from its words, 3 say
 * the phrase, 4 drag the right sentence onto the heart, 5 write it by hand, 6 find the words on a
 * board. The views are built in code; the listeners in app.quiz call back into this screen.
 */
public class SpecQuizActivity extends AudioBaseActivity implements ResultListener, SpeechCallback {

    public static int stateCode = 0;
    /**
     * Cap on questions per session; onResult trims the shuffled list down to it.
     */
    public static final int MAX_QUESTIONS = 10;

    /**
     * The answer methods ignore input while transitionPending is set. dialogShowing makes
     * showResults run only once, and retryMode keeps a retried answer out of the score.
     * isListening carries over a rebuild of the speaking question.
     */
    public boolean transitionPending, dialogShowing, retryMode, isListening;
    /**
     * questionIndex starts at -1 so that the first nextQuestion moves it to 0. boardWordCount is
     * used only by kind 6.
     */
    public int answeredCount, correctCount, questionType, questionIndex = -1, boardWordCount;
    public FrameLayout loadingOverlay;
    public ViewGroup rootContainer;
    public SpeechListener speechListener;
    public TextView speakLabel;
    public ImageView micButton;
    public ActivityResultLauncher<String> permissionLauncher;
    /**
     * targetSentence is the sentence question's words joined by single spaces; answerSentence is
     * reset for each new sentence question.
     */
    public String targetSentence, answerSentence = "";
    /**
     * The loading bars and speaker of the option whose sound is playing; stopSpeaking restores
     * both and clears them.
     */
    public LoadingBarsView activeLoadingView;
    public ImageView activeSpeakButton;
    /**
     * phrases holds every loaded item and supplies the wrong options; questions is the shuffled,
     * trimmed subset that is asked.
     */
    public final ArrayList<PinyinPhraseItem> phrases = new ArrayList<>();
    public final ArrayList<PinyinPhraseItem> questions = new ArrayList<>();
    public PinyinPhraseItem currentItem;
    public LinearLayout questionArea, feedbackPanel;
    public TextView progressText, feedbackText, feedbackNext, feedbackRetry;
    public ProgressBar progressBar;
    public QuizAnswerLayout answerLayout;
    /**
     * A single Random drives every shuffle and the board placement.
     */
    public final Random random = new Random();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // An empty bundle lets every read below fall back to its default.
        if (extras == null) extras = new Bundle();
        questionType = extras.getInt("quizType", 0);
        bundleTitle = extras.getString("bundle_title");
        buildScreen();
        // registerForActivityResult must be called before the activity starts, which is why it
        // sits in onCreate.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ResultRouter(2, this));
        // The overlay stays up until onResult switches it off.
        setLoading(true);
        String favId = extras.getString("bundle_fav_id");
        int bundleId = extras.getInt("bundle_id", -1);
        // Index mode loads through a labelled task, labelled fav when a favourite id exists.
        // Otherwise a plain task loads the topic, or -1 in place of the topic when a favourite id
        // is set.
        if (extras.getBoolean("bundle_index")) {
            AppUtils.scheduleLabeledTask(this, 3, bundleId, AppUtils.isNullOrEmpty(favId) ? null : "fav", this);
        } else {
            AppUtils.scheduleTask(this, 0, 3, AppUtils.isNullOrEmpty(favId) ? bundleId : -1, this);
        }
    }

    /**
     * The header holds close, the progress bar and the count, then comes an optional title. Below
     * that is a scrolling question area that takes the remaining height, and last the hidden
     * feedback panel.
     */
    public void buildScreen() {
        FrameLayout root = new FrameLayout(this);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(dpToPx(16), dpToPx(24), dpToPx(16), dpToPx(16));
        LinearLayout header = new LinearLayout(this);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView close = createTextView(22, "✕");
        close.setPadding(0, 0, dpToPx(12), 0);
        // Action 2 of SpecQuizClickListener serves the close mark.
        close.setOnClickListener(new SpecQuizClickListener(this, 2));
        header.addView(close);
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        // Zero width with weight 1 gives the bar whatever space the close mark and the count
        // leave.
        header.addView(progressBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        progressText = createTextView(14, "");
        progressText.setPadding(dpToPx(12), 0, 0, 0);
        header.addView(progressText);
        column.addView(header);
        if (bundleTitle != null) column.addView(createTextView(16, bundleTitle));
        ScrollView scroll = new ScrollView(this);
        questionArea = new LinearLayout(this);
        questionArea.setOrientation(LinearLayout.VERTICAL);
        questionArea.setPadding(0, dpToPx(16), 0, dpToPx(16));
        scroll.addView(questionArea);
        // Zero height with weight 1 makes the scroll area fill the column between the header and
        // the feedback panel.
        column.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        feedbackPanel = new LinearLayout(this);
        feedbackPanel.setOrientation(LinearLayout.VERTICAL);
        feedbackPanel.setPadding(dpToPx(16), dpToPx(12), dpToPx(16), dpToPx(12));
        // The panel's visibility also acts as the answer lock that chooseOption, onChoiceSelected
        // and onWordDropped check.
        feedbackPanel.setVisibility(View.GONE);
        feedbackText = createTextView(18, "");
        feedbackPanel.addView(feedbackText);
        feedbackNext = createButton("Tiếp tục");
        feedbackRetry = createButton("Thử lại");
        feedbackPanel.addView(feedbackNext);
        feedbackPanel.addView(feedbackRetry);
        column.addView(feedbackPanel);
        root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        rootContainer = root;
    }

    @Override
    public void onResult(String taskName, ArrayList data) {
        if (data != null) {
            // data may be null; each element is cast to PhraseItem, so an element of another type
            // throws a ClassCastException.
            for (Object item : data) phrases.add(PinyinPhraseItem.fromPhraseItem(this, (PhraseItem) item));
        }
        setLoading(false);
        // With no phrases only a toast appears; nextQuestion is never called and the screen stays
        // empty.
        if (phrases.isEmpty()) {
            Toast.makeText(this, "Không có dữ liệu", Toast.LENGTH_SHORT).show();
            return;
        }
        questions.addAll(phrases);
        Collections.shuffle(questions, random);
        while (questions.size() > MAX_QUESTIONS) questions.remove(questions.size() - 1);
        nextQuestion();
    }

    public int getQuestionCount() {
        // The denominator of the result: the number of placed words for the board kind, the number
        // of questions otherwise.
        return questionType == 6 ? boardWordCount : questions.size();
    }

    public void nextQuestion() {
        retryMode = false;
        questionIndex++;
        // The board kind has a single round, so its second call ends the session. For the other
        // kinds, with 4 questions, index 4 ends it.
        if (questionIndex >= (questionType == 6 ? 1 : questions.size())) {
            showResults();
            return;
        }
        buildQuestion();
    }

    public void retryQuestion() {
        // Unlike nextQuestion, this keeps questionIndex and retryMode as they are.
        buildQuestion();
    }

    public void buildQuestion() {
        // Feedback and any playing sound are cleared before the area is emptied, so nothing from
        // the last question lingers.
        hideFeedback();
        stopSpeaking();
        questionArea.removeAllViews();
        // Kind 6 also takes the first question here, although its board is built from the whole
        // list.
        currentItem = questions.get(questionIndex);
        // For the board kind, buildBoard sets the progress with its own total instead.
        if (questionType != 6) updateProgress(questionIndex, questions.size());
        switch (questionType) {
            case 0: buildChoice(); break;
            case 1: buildAudioChoice(); break;
            case 2: buildSentence(); break;
            case 3: buildSpeaking(); break;
            case 4: buildHeart(); break;
            case 5: buildHandwriting(); break;
            default: buildBoard(); break;
        }
    }

    /** The right item and up to three others, shuffled. */
    public ArrayList<PinyinPhraseItem> pickOptions() {
        ArrayList<PinyinPhraseItem> others = new ArrayList<>(phrases);
        // Removal goes by equals, so the right item never appears twice.
        others.remove(currentItem);
        Collections.shuffle(others, random);
        // With fewer than four phrases the list is shorter: two loaded phrases give two options,
        // and one gives one.
        ArrayList<PinyinPhraseItem> options = new ArrayList<>(others.subList(0, Math.min(3, others.size())));
        options.add(currentItem);
        Collections.shuffle(options, random);
        return options;
    }

    public void addPrompt(String text, boolean withSpeaker) {
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // The text takes the free width (weight 1), so the speaker sits at the right edge.
        row.addView(createTextView(22, text), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (withSpeaker) {
            ImageView speaker = new ImageView(this);
            speaker.setImageResource(R.drawable.ic_action_speak);
            // Action 3 goes to handleClick, which replays currentItem.
            speaker.setOnClickListener(new SpecQuizClickListener(this, 3));
            row.addView(speaker, new LinearLayout.LayoutParams(dpToPx(40), dpToPx(40)));
        }
        questionArea.addView(row);
    }

    public void buildChoice() {
        // The English meaning is the prompt, and each option button shows its korean text.
        addPrompt(currentItem.english, false);
        for (PinyinPhraseItem option : pickOptions()) {
            TextView view = createButton(option.korean);
            // CopyClickListener kind 2 carries the option to the answer path.
            view.setOnClickListener(new CopyClickListener(this, 2, option));
            questionArea.addView(view);
        }
    }

    public void buildAudioChoice() {
        addPrompt(currentItem.english, false);
        for (PinyinPhraseItem option : pickOptions()) {
            LinearLayout row = new LinearLayout(this);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dpToPx(12), dpToPx(12), dpToPx(12), dpToPx(12));
            applyChipStyle(row, 0xFFF1F8E9, 0xFFAED581, 12);
            ImageView speaker = new ImageView(this);
            speaker.setImageResource(R.drawable.ic_action_speak);
            LoadingBarsView bars = new LoadingBarsView(this);
            bars.setVisibility(View.GONE);
            row.addView(speaker, new LinearLayout.LayoutParams(dpToPx(32), dpToPx(32)));
            row.addView(bars, new LinearLayout.LayoutParams(dpToPx(32), dpToPx(32)));
            // Options show only pinyinText, so the sound has to be heard to choose.
            row.addView(createTextView(18, option.pinyinText));
            // The listener gets the option, whether it is currentItem, and the row's speaker and
            // hidden bars.
            row.setOnClickListener(new WordSelectClickListener(this, option, option == currentItem, speaker, bars));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = dpToPx(8);
            questionArea.addView(row, params);
        }
    }

    /** The words of a phrase: its space-separated words, or each character where it has no spaces. */
    public static ArrayList<String> splitWords(String text) {
        ArrayList<String> words = new ArrayList<>();
        // Brackets and punctuation are stripped first, then the listed full-width marks.
        String clean = AppUtils.stripBracketsAndPunctuation(text).replaceAll("[，。？！、；：]", "").trim();
        if (clean.contains(" ")) {
            for (String word : clean.split("\\s+")) words.add(word);
        } else {
            for (int i = 0; i < clean.length(); i++) words.add(String.valueOf(clean.charAt(i)));
        }
        return words;
    }

    public void buildSentence() {
        addPrompt(currentItem.english, false);
        ArrayList<String> allWords = splitWords(currentItem.korean);
        // Single spaces between the words, whatever spacing the phrase had.
        targetSentence = TextUtils.join(" ", allWords);
        answerSentence = "";
        ArrayList<String> words = new ArrayList<>();
        WordFlowLayout answerFlow = new WordFlowLayout(this);
        answerFlow.setMinimumHeight(dpToPx(56));
        applyChipStyle(answerFlow, 0x00000000, 0xFFBDBDBD, 8);
        WordFlowLayout bankFlow = new WordFlowLayout(this);
        TextView checkButton = createButton("Kiểm tra");
        checkButton.setOnClickListener(new SpecQuizClickListener(this, 1));
        // Starts disabled because the answer is still empty.
        updateCheckButton(checkButton, false);
        ArrayList<String> shuffled = new ArrayList<>(allWords);
        Collections.shuffle(shuffled, random);
        for (String word : shuffled) {
            TextView bankChip = createChip(word);
            TextView answerChip = createChip(word);
            // Each word gets its own chip pair, so duplicate words move independently. The
            // listeners share the words list, the check button and the full word list.
            bankChip.setOnClickListener(new WordChipAddListener(this, words, word, answerFlow, answerChip, checkButton, allWords));
            answerChip.setOnClickListener(new WordChipRemoveListener(this, answerFlow, answerChip, words, word, bankChip, checkButton, allWords));
            // Only bank chips are added now; answer chips enter answerFlow when their bank chip is
            // tapped.
            bankFlow.addView(bankChip, createChipParams(6, 8));
        }
        questionArea.addView(answerFlow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        questionArea.addView(bankFlow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        questionArea.addView(checkButton);
    }

    public void buildSpeaking() {
        // The phrase is shown with a speaker for replay, and the pinyin and meaning go below it.
        addPrompt(currentItem.korean, true);
        questionArea.addView(createTextView(16, currentItem.pinyinText + " — " + currentItem.english));
        micButton = new ImageView(this);
        micButton.setImageResource(R.drawable.mic_idle);
        // Action 0 of SpecQuizClickListener belongs to the mic button.
        micButton.setOnClickListener(new SpecQuizClickListener(this, 0));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpToPx(96), dpToPx(96));
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.topMargin = dpToPx(24);
        questionArea.addView(micButton, params);
        speakLabel = createTextView(16, getString(R.string.quiz_tap_to_speak));
        speakLabel.setGravity(Gravity.CENTER);
        questionArea.addView(speakLabel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Applying isListening keeps the icon and label right when the question is rebuilt while
        // recognition is still running.
        setListeningState(isListening);
    }

    public void buildHeart() {
        addPrompt(currentItem.english, false);
        HeartView heart = new HeartView(this);
        // The heart follows the system night mode.
        heart.setDarkMode(isDarkTheme());
        heart.setOnDragListener(new DragTargetListener(this, heart));
        questionArea.addView(heart, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(180)));
        int slop = ViewConfiguration.get(this).getScaledTouchSlop();
        for (PinyinPhraseItem option : pickOptions()) {
            TextView chip = createButton(option.korean);
            // moved is a one-element array shared by the touch and click listeners, so both see
            // the same flag.
            boolean[] moved = new boolean[1];
            // The slop is the system's touch slop, passed to the drag listener along with the
            // option text.
            chip.setOnTouchListener(new WordDragTouchListener(new float[2], moved, slop, option.korean));
            chip.setOnClickListener(new ChoiceFadeClickListener(this, moved, heart, option.korean));
            questionArea.addView(chip);
        }
    }

    public void buildHandwriting() {
        addPrompt(currentItem.english, true);
        questionArea.addView(createTextView(16, currentItem.pinyinText));
        // The layout is created once and reused across questions; setData switches it to the new
        // phrase, and it is re-added after each clear.
        if (answerLayout == null) answerLayout = new QuizAnswerLayout(this, this);
        answerLayout.setData(currentItem.korean);
        questionArea.addView(answerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Hides up to six phrases (2 to 10 letters, no spaces) on a 10 x 10 board in straight runs. */
    public void buildBoard() {
        char[][] grid = new char[10][10];
        HashMap<String, Placement> placed = new HashMap<>();
        StringBuilder pool = new StringBuilder();
        // Runs go right, down or down-right only, so words never read backwards or upward.
        int[][] directions = {{1, 0}, {0, 1}, {1, 1}};
        for (PinyinPhraseItem item : questions) {
            // pool collects every normalized word, skipped ones included, so filler uses the same
            // letters as the quiz texts.
            String word = WordNormalizer.normalize(item.korean);
            pool.append(word);
            // Words are skipped when too short or long, once six are placed, or when their
            // upper-case form is already on the board.
            if (word.length() < 2 || word.length() > 10 || placed.size() >= 6 || placed.containsKey(word.toUpperCase(Locale.US))) continue;
            // Up to 60 random tries per word; a word that fits in none of them is left off the
            // board.
            for (int attempt = 0; attempt < 60; attempt++) {
                int[] d = directions[random.nextInt(directions.length)];
                // The start range keeps the run inside the grid. For example, a 4-letter word
                // going right picks col from 0 to 6 (nextInt(7)) and any row from 0 to 9.
                int col = random.nextInt(10 - d[0] * (word.length() - 1)), row = random.nextInt(10 - d[1] * (word.length() - 1));
                ArrayList<Point> path = new ArrayList<>();
                for (int i = 0; i < word.length(); i++) {
                    char cell = grid[row + d[1] * i][col + d[0] * i];
                    // A word may cross another only where the cell already holds the same letter.
                    if (cell != 0 && cell != word.charAt(i)) break;
                    path.add(new Point(col + d[0] * i, row + d[1] * i));
                }
                // A break leaves the path short, so the try is dropped before anything is written.
                if (path.size() != word.length()) continue;
                for (int i = 0; i < path.size(); i++) grid[path.get(i).y][path.get(i).x] = word.charAt(i);
                // The upper-case key makes case variants count as one word.
                placed.put(word.toUpperCase(Locale.US), new Placement(word, path));
                break;
            }
        }
        for (int row = 0; row < 10; row++) for (int col = 0; col < 10; col++) {
            // Every empty cell gets a random letter from pool.
            if (grid[row][col] == 0) grid[row][col] = pool.charAt(random.nextInt(pool.length()));
        }
        BoardView board = new BoardView(this);
        board.grid = grid;
        board.placedWords.putAll(placed);
        WordFlowLayout wordFlow = new WordFlowLayout(this);
        HashMap<String, TextView> wordViews = new HashMap<>();
        for (Placement placement : placed.values()) {
            TextView chip = createChip(placement.text);
            wordViews.put(placement.text, chip);
            wordFlow.addView(chip, createChipParams(6, 8));
        }
        // The board scores found words, so this count becomes both the progress total and the
        // results denominator.
        boardWordCount = placed.size();
        board.setListener(new BoardCallback(this, board, boardWordCount, wordViews));
        questionArea.addView(wordFlow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        questionArea.addView(board, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        updateProgress(0, boardWordCount);
    }

    public void chooseOption(PinyinPhraseItem item, boolean silent) {
        // Ignored while a transition is pending or feedback is open, so only the first pick of a
        // question counts.
        if (transitionPending || feedbackPanel.getVisibility() == View.VISIBLE) return;
        // silent skips playing the chosen item.
        if (!silent) playItem(item);
        onAnswerSubmitted(item.korean, item == currentItem);
    }

    /**
     * Unlike chooseOption, the caller decides correctness here and gets back whether sound was
     * started.
     */
    public boolean onChoiceSelected(PinyinPhraseItem item, boolean isCorrect) {
        if (transitionPending || feedbackPanel.getVisibility() == View.VISIBLE) return false;
        boolean playing = playItem(item);
        recordAnswer(isCorrect);
        showAnswerFeedback(isCorrect);
        return playing;
    }

    public void onWordDropped(HeartView target, String word) {
        if (transitionPending || feedbackPanel.getVisibility() == View.VISIBLE) return;
        // Exact string equality with the korean text decides the answer.
        boolean correct = word.equals(currentItem.korean);
        // A right drop swings the heart for 600 ms; a wrong one turns it red and pulses it. Both
        // then go through onAnswerSubmitted.
        if (correct) {
            target.bouncing = true;
            ValueAnimator swing = ValueAnimator.ofFloat(0f, 1f);
            swing.setDuration(600L);
            swing.addUpdateListener(new HeartAnimatorListener(target, 1));
            target.swingAnimator = swing;
            swing.start();
        } else {
            target.accentColor = 0xFFE53935;
            target.startPulse();
        }
        onAnswerSubmitted(word, correct);
    }

    public void onAnswerSubmitted(String answer, boolean correct) {
        // Only transitionPending is checked here; the feedback lock is checked by the callers that
        // have it.
        if (transitionPending) return;
        recordAnswer(correct);
        showAnswerFeedback(correct);
    }

    /** A retried question's answer no longer counts. */
    public void recordAnswer(boolean correct) {
        // Example: with retryMode set, a right answer adds nothing, so a first wrong try stays at
        // 0 of 1.
        if (retryMode) return;
        answeredCount++;
        if (correct) correctCount++;
    }

    public void showAnswerFeedback(boolean correct) {
        // The board kind shows no panel.
        if (questionType == 6) return;
        feedbackPanel.setVisibility(View.VISIBLE);
        feedbackPanel.setBackgroundColor(correct ? 0xFFD7FFB8 : 0xFFFFDFE0);
        feedbackText.setText(correct ? "Chính xác!" : "Chưa đúng! Đáp án: " + currentItem.korean);
        // The next button reads "Tiếp tục" after a right answer and "Bỏ qua" after a wrong one.
        feedbackNext.setText(correct ? "Tiếp tục" : "Bỏ qua");
        // The listener gets correct and its negation as its two flags; the retry button's listener
        // gets false for both.
        feedbackNext.setOnClickListener(new NextButtonClickListener(this, correct, !correct));
        // Retry is offered only after a wrong answer.
        feedbackRetry.setVisibility(correct ? View.GONE : View.VISIBLE);
        feedbackRetry.setOnClickListener(new NextButtonClickListener(this, false, false));
    }

    public void showMissFeedback() {
        // Shakes the question area sideways by 16 px for 240 ms and changes no score.
        ObjectAnimator.ofFloat(questionArea, "translationX", 0f, 16f, -16f, 0f).setDuration(240L).start();
    }

    public void hideFeedback() {
        feedbackPanel.setVisibility(View.GONE);
    }

    public void updateProgress(int done, int total) {
        // The max is at least 1, so a board with no placed words still shows an empty bar and 0/0.
        progressBar.setMax(Math.max(total, 1));
        progressBar.setProgress(done);
        progressText.setText(done + "/" + total);
    }

    public void showResults() {
        // Stops a second dialog when more than one path ends the quiz, and skips showing one on a
        // finishing activity.
        if (dialogShowing || isFinishing()) return;
        dialogShowing = true;
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("Kết quả")
                .setMessage("Đúng " + correctCount + "/" + getQuestionCount())
                .setPositiveButton("OK", null)
                .create();
        // The OK button has no action of its own, so ending the screen hangs on the dismiss
        // listener.
        dialog.setOnDismissListener(new FinishOnDismissListener(this));
        dialog.show();
    }

    /** Buttons made with SpecQuizClickListener action 3 and above: the speaker that replays the phrase. */
    public static void handleClick(SpecQuizActivity activity, View view) {
        activity.playItem(activity.currentItem);
    }

    /** Plays the item's shipped voice, else speaks its text; true when sound was started. */
    public boolean playItem(PinyinPhraseItem item) {
        // voiceFile plus the voice suffix names a raw resource. getIdentifier returns 0 when no
        // such resource exists, and the code then falls back to speak.
        int soundResId = AppUtils.isNullOrEmpty(item.voiceFile) ? 0
                : getResources().getIdentifier(item.voiceFile + getVoiceSuffix(), "raw", getPackageName());
        if (soundResId != 0) {
            playRawResource(soundResId, this);
            // Success is judged by whether playRawResource left a player set.
            return player != null;
        }
        return speak(item.korean, this);
    }

    public void stopSpeaking() {
        // Releases the player, then restores the playing option's speaker and bars. Clearing both
        // fields leaves a second call with nothing to restore.
        releasePlayer();
        if (activeLoadingView != null) {
            activeLoadingView.stopLoading();
            activeLoadingView.setVisibility(View.GONE);
        }
        if (activeSpeakButton != null) activeSpeakButton.setVisibility(View.VISIBLE);
        activeLoadingView = null;
        activeSpeakButton = null;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The end of playback resets the option row just as a stop does.
        stopSpeaking();
    }

    public void startListening() {
        // The recognizer is created on first use and reused afterwards.
        if (speechListener == null) speechListener = new SpeechListener(this, this);
        speechListener.startListening();
        isListening = true;
        setListeningState(true);
    }

    public void onPermissionGranted() {
        startListening();
    }

    public void setListeningState(boolean on) {
        if (micButton != null) micButton.setImageResource(on ? R.drawable.mic_active : R.drawable.mic_idle);
        if (speakLabel != null) speakLabel.setText(on ? R.string.quiz_listening : R.string.quiz_tap_to_speak);
    }

    @Override
    public void onResults(ArrayList results) {
        isListening = false;
        setListeningState(false);
        // No result becomes the empty string and is judged like any other answer.
        String spoken = results == null || results.isEmpty() ? "" : String.valueOf(results.get(0));
        // Both sides go through WordNormalizer before the similarity check.
        onAnswerSubmitted(spoken, AppUtils.isSimilarText(WordNormalizer.normalize(currentItem.korean), WordNormalizer.normalize(spoken)));
    }

    @Override
    public void onPartialResults(ArrayList results) {
        // The partial text replaces the label while listening, and setListeningState puts the
        // prompt back once listening ends.
        if (speakLabel != null && results != null && !results.isEmpty()) speakLabel.setText(String.valueOf(results.get(0)));
    }

    @Override
    public void onErrorMessage(String errorMessage) {
        // An error ends listening without recording an answer, so the question stays open.
        isListening = false;
        setListeningState(false);
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    public void setLoading(boolean on) {
        // Posted to the handler so it can be called from any thread; kind 0 is used for on and 1
        // for off.
        handler.post(new ProgressOverlayTask(this, on ? 0 : 1));
    }

    public boolean isDarkTheme() {
        // True when the night bits of uiMode say yes.
        return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public int dpToPx(int dp) {
        // Example: 16 dp at density 2.75 gives 44 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public TextView createTextView(int sp, String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextSize(sp);
        // White text in night mode, near-black otherwise.
        view.setTextColor(isDarkTheme() ? 0xFFFFFFFF : 0xFF212121);
        return view;
    }

    public TextView createButton(String text) {
        TextView view = createTextView(18, text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dpToPx(12), dpToPx(12), dpToPx(12), dpToPx(12));
        // Every button gets its own light-blue rounded background and a top margin of 8 dp.
        applyChipStyle(view, 0xFFE3F2FD, 0xFF90CAF9, 12);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dpToPx(8);
        view.setLayoutParams(params);
        return view;
    }

    public TextView createChip(String text) {
        TextView chip = createTextView(18, text);
        chip.setPadding(dpToPx(12), dpToPx(6), dpToPx(12), dpToPx(6));
        applyChipStyle(chip, 0xFFFFFFFF, 0xFF90A4AE, 12);
        return chip;
    }

    public static LinearLayout.LayoutParams wrapContentParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public FlowLayoutParams createChipParams(int horizontalDp, int verticalDp) {
        FlowLayoutParams params = new FlowLayoutParams();
        params.width = params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Margins only on the right and bottom, so chips are spaced without a leading gap.
        params.setMargins(0, 0, dpToPx(horizontalDp), dpToPx(verticalDp));
        return params;
    }

    public void applyChipStyle(View view, int fillColor, int strokeColor, int radiusDp) {
        // Each call makes a new drawable, so no two views share a background.
        GradientDrawable background = new GradientDrawable();
        background.setColor(fillColor);
        background.setStroke(dpToPx(1), strokeColor);
        background.setCornerRadius(dpToPx(radiusDp));
        view.setBackground(background);
    }

    public void updateCheckButton(TextView button, boolean enabled) {
        button.setEnabled(enabled);
        // Enabled is green with white text, and disabled is grey.
        applyChipStyle(button, enabled ? 0xFF58CC02 : 0xFFE0E0E0, enabled ? 0xFF46A302 : 0xFFBDBDBD, 12);
        button.setTextColor(enabled ? 0xFFFFFFFF : 0xFF9E9E9E);
    }

    @Override
    public void onDestroy() {
        // Stops a running recognizer so it does not call back into a destroyed screen.
        if (speechListener != null && isListening) speechListener.stopListening();
        super.onDestroy();
    }
}
