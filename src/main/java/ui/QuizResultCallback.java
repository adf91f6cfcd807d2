/*
 * PracticeItemView reports the picked text and whether it was right; PracticeTapView reports a
 * null answer with false.
 */
package ui;

import android.media.MediaPlayer;

import com.example.english.dto.PhraseItem;

/**
 * What the pages of the paged quiz report to their activity.
 */
public interface QuizResultCallback {
    void setPhrase(PhraseItem item, String answer, boolean correct);

    void playVoice(PhraseItem item, MediaPlayer.OnCompletionListener listener);
}
