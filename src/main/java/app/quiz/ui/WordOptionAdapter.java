/*
 * Binds a list of words to tappable option labels. A tap, handled by QuizClickListener, blanks and
 * disables the label and reports the choice to container. selectOption later restores one option:
 * it sets selectedAnswer and selectedIndex and rebinds that view, so the match in getView
 * re-enables it once. Views are reused through an OptionViewHolder kept in the view's tag.
 */
package app.quiz.ui;

import app.numbers.AppUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.english.R;

import java.util.ArrayList;
import java.util.List;

public final class WordOptionAdapter extends ArrayAdapter {
    public ViewGroup container;
    /**
     * When set, the next restored option is pulsed once and the flag is cleared.
     */
    public boolean pendingScroll;
    /**
     * -1 means no option is waiting to be restored.
     */
    public int selectedIndex = -1;
    public String selectedAnswer;
    public List words;

    public WordOptionAdapter(Context context, ArrayList arrayList) {
        super(context, 0, arrayList);
        this.words = arrayList;
    }

    // Rebinds the given view so that the matching option becomes usable again
    public final void selectOption(String str, int i, TextView textView) {
        this.selectedAnswer = str;
        this.selectedIndex = i;
        // textView must be a view this adapter created, because getView reads its OptionViewHolder
        // tag.
        getView(i, textView, (ViewGroup) textView.getParent());
    }

    @Override
    public final int getCount() {
        return this.words.size();
    }

    @Override
    public final Object getItem(int i) {
        try {
            return (String) this.words.get(i);
        } catch (Exception unused) {
            // Any failure, such as an index past the end, yields the placeholder instead of
            // throwing.
            return "Sample";
        }
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(final int i, View view, ViewGroup viewGroup) {
        OptionViewHolder optionViewHolder;
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.word_option, viewGroup, false);
            optionViewHolder = new OptionViewHolder();
            optionViewHolder.label = (TextView) view.findViewById(R.id.word_option_text);
            view.setTag(optionViewHolder);
        } else {
            optionViewHolder = (OptionViewHolder) view.getTag();
        }
        // Every bind resets the background, but clickability is restored only in the matching case
        // below.
        Drawable drawable = getContext().getDrawable(R.drawable.bg_word_option);
        optionViewHolder.label.setBackground(drawable);
        try {
            String str = (String) this.words.get(i);
            optionViewHolder.label.setText(str);
            if (str.equals(this.selectedAnswer) && i == this.selectedIndex) {
                // Clearing selectedAnswer makes the restore fire once, even if the view is bound
                // again.
                this.selectedAnswer = null;
                TextView label = optionViewHolder.label;
                label.setBackground(drawable);
                label.setClickable(true);
                if (this.pendingScroll) {
                    this.pendingScroll = false;
                    AppUtils.pulseView(optionViewHolder.label);
                }
            }
            optionViewHolder.label.setOnClickListener(new QuizClickListener(i, 0, this));
            return view;
        } catch (Exception e) {
            e.printStackTrace();
            return view;
        }
    }
}
