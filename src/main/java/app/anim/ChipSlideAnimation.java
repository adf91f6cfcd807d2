/*
 * Performs one deferred step chosen by kind, reading its three generic slots as the objects that
 * step needs. Other kinds do nothing.
 */
package app.anim;

import com.example.english.newquiz.SpecQuizActivity;

import app.core.DataLoadTask;
import app.quiz.HeartView;

import java.util.ArrayList;

/**
 * A Runnable that does one of several small jobs, chosen by kind. Kind 7: hands a DataLoadTask's
 * list and category name to its listener (posted to the main looper by the task). Kind 3: a
 * sentence chip tapped in the quiz has slid down onto the heart: it counts as dropped there.
 */
public final class ChipSlideAnimation implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public ChipSlideAnimation(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 7: {
                DataLoadTask task = (DataLoadTask) first;
                // A task without a listener drops its result silently. The arguments are passed
                // with third, the category name, first and second, the list, after it.
                if (task.listener != null) {
                    task.listener.onResult((String) third, (ArrayList) second);
                }
                break;
            }
            case 3:
                ((SpecQuizActivity) first).onWordDropped((HeartView) second, (String) third);
                break;
            default:
                break;
        }
    }
}
