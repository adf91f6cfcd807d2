/*
 * Routes speech recognition callbacks to the screen that owns this object, choosing the screen by
 * kind and casting owner to it. Error messages become a short toast. Partial and final results go
 * to the practice screens' handlers, and the quiz screen receives final results only. Every other
 * kind ignores every callback.
 */
package accessibility;

import android.content.Context;
import android.widget.Toast;

import app.core.SpeechCallback;

import com.example.english.PracticeDetail;
import com.example.english.PracticeDetail1;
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
        // target is the same object as owner, so kind 20 reaches the same instance through either
        // field.
        this.target = owner;
    }

    @Override
    public void onErrorMessage(String errorMessage) {
        switch (kind) {
            case 18:
            case 19:
                // owner must be a Context for kinds 18 and 19, the only kinds that show a toast.
                Toast.makeText((Context) owner, errorMessage, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onPartialResults(ArrayList results) {
        switch (kind) {
            case 18:
                ((PracticeDetail) owner).onSpeechPartial(results);
                break;
            case 19:
                ((PracticeDetail1) owner).onSpeechPartial(results);
                break;
        }
    }

    @Override
    public void onResults(ArrayList results) {
        switch (kind) {
            case 18:
                ((PracticeDetail) owner).onSpeechResults(results);
                break;
            case 19:
                ((PracticeDetail1) owner).onSpeechResults(results);
                break;
            case 20:
                ((QuizActivity1) target).onSpeechResults(results);
                break;
        }
    }
}
