/*
 * Runs a word-ordering exercise. setData strips the sentence and splits it into words (10 or more
 * characters) or single characters. It keeps that order in originalWords and hands a shuffled copy
 * to the WordOptionAdapter shown in the grid. Each onOptionChosen call adds a TextView to the flow
 * layout and records the text and grid index. When the count reaches the number of pieces, the
 * pieces are joined, compared with targetText, and the result goes to the PracticeListener. The
 * clear button undoes the latest choice. setData must run before any option is chosen, since
 * onOptionChosen reads originalWords.
 */
package app.practice;

import app.numbers.AppUtils;

import app.quiz.ui.OptionChosenListener;
import app.quiz.ui.WordOptionAdapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.english.PracticeDetail;
import com.example.english.R;
import com.example.english.customview.FlowLayout;
import com.example.english.customview.StaggeredTextGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

//Question layout for creating a sentence from a set of random words
public final class SentenceBuilderView extends BaseQuestionLayout implements View.OnClickListener, OptionChosenListener {
    public final LinearLayout container;
    public final FlowLayout wordFlow;
    public final StaggeredTextGridView gridView;
    public final WordOptionAdapter adapter;

    /**
     * Pieces in sentence order; its size is the number of choices that completes an answer.
     */
    public ArrayList<String> originalWords;
    public ArrayList<String> shuffledWords;
    /**
     * Incremented per choice, decremented per undo, and reset to 0 by setData.
     */
    public int wordCount = 0;
    public StringBuilder builder = null;
    /**
     * selectedWords and selectedIndices act as parallel stacks: the text and grid index of each
     * chosen piece, with the latest choice last.
     */
    public final ArrayList<String> selectedWords = new ArrayList<>();
    public final ArrayList<Integer> selectedIndices = new ArrayList<>();

    public SentenceBuilderView(PracticeDetail context) {
        super(context);

        inflateLayout(R.layout.sentence_builder);

        wordFlow = findViewById(R.id.word_flow_layout);
        container = findViewById(R.id.answer_container);
        gridView = findViewById(R.id.option_grid_view);

        //clear previous selected word
        TextView btnClear = findViewById(R.id.clear_answer_button);
        btnClear.setOnClickListener(this);

        //init word options adapter
        shuffledWords = new ArrayList<>();
        adapter = new WordOptionAdapter(getContext(), shuffledWords);
        adapter.container = this;
        gridView.setAdapter(adapter);
    }

    @Override
    public void onOptionChosen(int index, String text) {
        //init word textview
        TextView textView = new TextView(getContext());
        selectedIndices.add(index);
        textView.setText(text);
        textView.setBackgroundResource(R.drawable.background_search_view);
        textView.setGravity(Gravity.CENTER);

        //flow layout params
        ViewGroup.MarginLayoutParams params = new QuestionLayoutParams();
        params.rightMargin = 7;
        params.bottomMargin = 7;
        textView.setLayoutParams(params);

        //calculate a scaled padding
        int containerWidth = (int) (AppUtils.getDisplayMetrics(getContext()).widthPixels * 0.8);
        int scaledPadding = (int) ((containerWidth * 0.1) / 4);
        textView.setPadding(scaledPadding, scaledPadding, scaledPadding, scaledPadding);
        textView.setMinWidth(containerWidth / 8);
        textView.setTextColor(AppUtils.getColorCompat(getContext(), R.color.text_primary));

        //add word to flow layout
        wordFlow.addView(textView, params);
        selectedWords.add(text);

        //all words present
        if (wordCount >= originalWords.size() - 1) {
            builder = new StringBuilder();
            for (String word : selectedWords) {
                builder.append(word);

                //sentence split into words -> add space between words
                if (targetText.length() >= 10)
                    builder.append(" ");
            }

            if (listener != null) {
                // Disables the clear button so a judged answer can no longer be undone.
                setEnableClick(false);

                //compare input with original sentence
                boolean isCorrect = builder.toString().trim().equals(targetText);
                ((PracticeListener) listener).onResult(isCorrect, false, "");
            }
        }

        wordCount++;
    }

    //undo selected character/word
    @Override
    public void onClick(View view) {
        // A press with nothing chosen is ignored.
        if (view.getId() == R.id.clear_answer_button && !selectedWords.isEmpty()) {
            //reset UI
            String word = selectedWords.get(selectedWords.size() - 1);
            int index = selectedIndices.get(selectedIndices.size() - 1);
            // The grid view is looked up by the recorded index before that index is popped.
            TextView textView = gridView.getTextViewAt(index);
            selectedIndices.remove(selectedIndices.size() - 1);

            //find target text view
            int childCount = wordFlow.getChildCount();
            int targetIndex = -1;
            // Searches from the end because the latest choice is the last child; with a repeated
            // word such as "the", this removes the copy added most recently.
            for (int i = childCount - 1; i >= 0; i--) {
                TextView v = (TextView) wordFlow.getChildAt(i);
                if (word.equals(v.getText().toString())) {
                    targetIndex = i;
                    break;
                }
            }

            View textView1 = wordFlow.getChildAt(targetIndex);
            wordFlow.removeView(textView1);
            selectedWords.remove(selectedWords.size() - 1);
            wordCount--;
            builder = new StringBuilder();
            // Passes the undone word, its grid index and its grid view back to the adapter.
            adapter.selectOption(word, index, textView);
        }
    }

    //clear previous layout and init sentence layout
    public void setData(String sentence) {
        if (selectedIndices != null) {
            selectedIndices.clear();
        }
        targetText = AppUtils.stripBracketsAndPunctuation(sentence);

        if (shuffledWords == null) shuffledWords = new ArrayList<>();
        else shuffledWords.clear();

        //split text into separate words if the length is 10 characters or more
        if (targetText.length() >= 10) {
            String[] words = targetText.split(" ");
            shuffledWords.addAll(Arrays.asList(words));
        } else {
            //can't split the word. Therefore, split char by char
            for (int i = 0; i < targetText.length(); i++) {
                shuffledWords.add(String.valueOf(targetText.charAt(i)));
            }
        }

        //save original word list
        originalWords = new ArrayList<>(shuffledWords);

        //shuffle character list
        long seed = System.nanoTime();
        // A seed from nanoTime gives a different order on each call.
        Collections.shuffle(shuffledWords, new Random(seed));

        //pass data to adapter
        adapter.words = shuffledWords;
        adapter.notifyDataSetChanged();

        //reset layout status
        container.setBackgroundResource(R.drawable.bg_background_sentence);
        wordFlow.removeAllViews();
        if (selectedWords != null) {
            selectedWords.clear();
        }
        wordCount = 0;
        builder = new StringBuilder();
        // Setting the adapter again lays the options out from scratch.
        gridView.currentRow = null;
        // Clearing currentRow first makes the grid lay the new options out from the first row.
        gridView.setAdapter(adapter);
    }

    /**
     * Only the clear button's clickability changes; the grid options are left as they are.
     */
    public void setEnableClick(boolean isEnable) {
        View btnClear = findViewById(R.id.clear_answer_button);
        btnClear.setClickable(isEnable);
    }
}
