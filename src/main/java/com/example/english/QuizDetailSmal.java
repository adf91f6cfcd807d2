package com.example.english;

/**
 * The timed quiz under the name that ListResultCallback's other kinds and
 * QuizDetailSmalTimerRunnable use.
 */
public class QuizDetailSmal extends QuizDetail {
}
