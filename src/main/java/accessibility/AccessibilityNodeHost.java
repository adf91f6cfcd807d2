package accessibility;

import app.core.SpeechCallback;

import com.example.english.QuizActivity1;

import java.util.ArrayList;

/**
 * One small holder of a kind and the object it serves: 16 BaseAdActivity banner, 17 ExDetail page,
 * 18 PracticeDetail and 19 PracticeDetail1 speech, 20 QuizActivity1 speech, 21 SplashActivity ad.
 */
public final class AccessibilityNodeHost implements SpeechCallback {
    public final int kind;
    public final Object owner;
    public final Object target;

    public AccessibilityNodeHost(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.target = owner;
    }

    @Override
    public void onErrorMessage(String errorMessage) {
    }

    @Override
    public void onPartialResults(ArrayList results) {
    }

    @Override
    public void onResults(ArrayList results) {
        if (kind == 20) {
            ((QuizActivity1) target).onSpeechResults(results);
        }
    }
}
