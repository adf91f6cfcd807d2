package app.practice;

import app.numbers.AppUtils;

import android.view.View;
import android.widget.TextView;

import com.example.english.R;
import com.example.english.dto.PhraseItem;

import java.util.ArrayList;
import java.util.Random;

import app.lesson.AnswerFeedbackActivity;

public final class TranslationChoiceView extends BaseQuestionLayout implements View.OnClickListener {
    /**
     * These fields are not set in the constructor. They must be assigned, with click listeners,
     * before showQuestion, onClick or setEnableClick use them.
     */
    public TextView choiceOne;
    public TextView choiceTwo;
    public TextView choiceThree;
    public TextView choiceFour;
    public String currentAnswer;

    public TranslationChoiceView(AnswerFeedbackActivity context) {
        super(context);
    }

    //Random pick one entry and assign it to a choice
    public static void fillChoice(TextView textView, ArrayList<String> items) {
        // Removes the picked entry so that repeated calls never reuse a choice. A choice left
        // without an entry is hidden.
        textView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
        if (items.isEmpty()) return;
        int index = new Random().nextInt(items.size());
        textView.setText(items.get(index));
        items.remove(index);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.choice_one) {
            checkAnswer(choiceOne);
        } else if (view.getId() == R.id.choice_two) {
            checkAnswer(choiceTwo);
        } else if (view.getId() == R.id.choice_three) {
            checkAnswer(choiceThree);
        } else if (view.getId() == R.id.choice_four) {
            checkAnswer(choiceFour);
        }
    }

    //mark the chosen answer as correct or wrong
    public void checkAnswer(TextView txtGetAns) {
        // Clicks are disabled first, so a second tap cannot report another answer.
        setEnableClick(false);
        System.out.println("answer " + userAnswer);
        System.out.println("currentAns " + currentAnswer);
        userAnswer = txtGetAns.getText().toString();

        //compare the answer
        boolean isCorrect = userAnswer.equalsIgnoreCase(currentAnswer);

        txtGetAns.setBackgroundResource(isCorrect ? R.drawable.bg_background_answer_correct : R.drawable.bg_background_answer_wrong);
        txtGetAns.setTextColor(AppUtils.getColorCompat(getContext(), R.color.textWhite));
        // This cast throws if the activity does not implement PracticeListener.
        if (listener != null)
            ((PracticeListener) listener).onAnswered(isCorrect);
    }

    //show an eligible question
    public void showQuestion(String correctAnswer, ArrayList<PhraseItem> phrases) {
        //reset choice status
        choiceOne.setBackgroundResource(R.drawable.bg_background_card);
        choiceTwo.setBackgroundResource(R.drawable.bg_background_card);
        choiceThree.setBackgroundResource(R.drawable.bg_background_card);
        choiceFour.setBackgroundResource(R.drawable.bg_background_card);
        // Clears the correct or wrong styling from the last answer.
        choiceOne.setTextColor(AppUtils.getColorCompat(getContext(), R.color.text_primary));
        choiceTwo.setTextColor(AppUtils.getColorCompat(getContext(), R.color.text_primary));
        choiceThree.setTextColor(AppUtils.getColorCompat(getContext(), R.color.text_primary));
        choiceFour.setTextColor(AppUtils.getColorCompat(getContext(), R.color.text_primary));

        //assign correct answer
        currentAnswer = correctAnswer;

        ArrayList<String> choices = new ArrayList<>();
        choices.add(correctAnswer);

        //get three random choice
        ArrayList<Integer> pickedIndices = new ArrayList<>();
        Random random = new Random();
        // This loops until three distinct Vietnamese texts other than correctAnswer are found, or
        // every index has been tried.
        while (choices.size() < 4 && pickedIndices.size() < phrases.size()) {
            int index = random.nextInt(phrases.size());
            if (!pickedIndices.contains(index)) {
                pickedIndices.add(index);

                PhraseItem item = phrases.get(index);
                // Distractors are always the Vietnamese text of a phrase, so correctAnswer must be
                // in that language too.
                String pickedText = item.vietnamese;
                if (!pickedText.equals(correctAnswer) && !choices.contains(pickedText))
                    choices.add(pickedText);
            }
        }
        // At most four entries exist here. Each call removes one at random, so the correct answer
        // lands in a random slot.
        fillChoice(choiceOne, choices);
        fillChoice(choiceTwo, choices);
        fillChoice(choiceThree, choices);
        fillChoice(choiceFour, choices);
    }

    /**
     * Callers must pass true again before the next question.
     */
    public void setEnableClick(boolean isEnable) {
        choiceOne.setClickable(isEnable);
        choiceTwo.setClickable(isEnable);
        choiceThree.setClickable(isEnable);
        choiceFour.setClickable(isEnable);
    }
}
