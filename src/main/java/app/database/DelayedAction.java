package app.database;

/**
 * A Runnable posted with a delay that does one of several small jobs, chosen by kind (3: PracticeDrawing,
 * 5: QuizAnswerLayout, 6: the word-search BoardCallback). Each area adds its kind's case.
 */
public final class DelayedAction implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                break;
        }
    }
}
