package app.practice;

//Used to communicate between practice views and the host activity
public interface PracticeListener {
    /**
     * Question views cast their activity listener to this type, so the activity must implement it.
     */
    void onPressStart();
    void onPressEnd();
    void onResult(boolean isCorrect, boolean isFinish, String text);
    void onAnswered(boolean isCorrect);
}
