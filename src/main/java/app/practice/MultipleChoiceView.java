package app.practice;

import app.numbers.AppUtils;

import android.view.View;
import android.widget.TextView;

import com.example.english.R;
import com.example.english.dto.PhraseItem;

import java.util.ArrayList;
import java.util.Random;

import app.lesson.AnswerFeedbackActivity;

//View composed of four TextView, each for one choice
public final class MultipleChoiceView extends BaseQuestionLayout implements View.OnClickListener {
    public String currentAnswer;
    public final TextView choiceOne;
    public final TextView choiceTwo;
    public final TextView choiceThree;
    public final TextView choiceFour;

    public MultipleChoiceView(AnswerFeedbackActivity context) {
        super(context);

        inflateLayout(R.layout.multiple_choice_layout);

        //init views
        choiceOne = findViewById(R.id.choice_one);
        choiceTwo = findViewById(R.id.choice_two);
        choiceThree = findViewById(R.id.choice_three);
        choiceFour = findViewById(R.id.choice_four);

        //add click listener
        choiceOne.setOnClickListener(this);
        choiceTwo.setOnClickListener(this);
        choiceThree.setOnClickListener(this);
        choiceFour.setOnClickListener(this);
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
        // Clicks are disabled first, so one question takes only one answer until showQuestion runs
        // again.
        setEnableClick(false);
        System.out.println("answer " + userAnswer);
        System.out.println("currentAns " + currentAnswer);
        // userAnswer is overwritten here, so the line printed above shows the previous answer.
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
        // Restores colors that checkAnswer changed on the previously chosen TextView.
        choiceOne.setTextColor(AppUtils.getColorCompat(getContext(), R.color.text_primary));
        choiceTwo.setTextColor(AppUtils.getColorCompat(getContext(), R.color.text_primary));
        choiceThree.setTextColor(AppUtils.getColorCompat(getContext(), R.color.text_primary));
        choiceFour.setTextColor(AppUtils.getColorCompat(getContext(), R.color.text_primary));

        //assign correct answer
        currentAnswer = correctAnswer;

        // The correct answer goes in first. fillChoice later shuffles it into a random slot.
        ArrayList<String> choices = new ArrayList<>();
        choices.add(correctAnswer);

        //get three random choice
        ArrayList<Integer> pickedIndices = new ArrayList<>();
        Random random = new Random();
        // Stops once every index has been tried, so phrases with fewer than three distinct texts
        // other than correctAnswer give fewer choices.
        while (choices.size() < 4 && pickedIndices.size() < phrases.size()) {
            int index = random.nextInt(phrases.size());
            // pickedIndices skips phrases already read. The text checks below drop duplicates when
            // two phrases share a text.
            if (!pickedIndices.contains(index)) {
                pickedIndices.add(index);

                PhraseItem item = phrases.get(index);
                String pickedText = AppUtils.pickPhraseText(getContext().getPackageName(), item);
                if (!pickedText.equals(correctAnswer) && !choices.contains(pickedText))
                    choices.add(pickedText);
            }
        }
// At most four entries exist here. Each call removes one, so choices ends up empty.
fillChoice(choiceOne,choices);
fillChoice(choiceTwo,choices);
fillChoice(choiceThree,choices);
fillChoice(choiceFour,choices);
    }

    /**
     * This does not re-enable clicks on its own. The caller must pass true before the next
     * question.
     */
    public void setEnableClick(boolean isEnable) {
        choiceOne.setClickable(isEnable);
        choiceTwo.setClickable(isEnable);
        choiceThree.setClickable(isEnable);
        choiceFour.setClickable(isEnable);
    }
}
