/*
 * Wraps an Android SpeechRecognizer for one activity and forwards its outcome to a SpeechCallback
 * as plain messages and string lists. The constructor builds a single recognition intent, reused
 * on every start, asking for Mandarin in simplified script with partial results. The listening
 * flag guards startListening against double starts and is cleared by stopListening, onError and
 * onResults. Partial results are filtered into non-empty trimmed strings, while final results are
 * passed on as the recognizer returns them.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;

import app.lesson.AudioBaseActivity;

public final class SpeechListener implements RecognitionListener {
    public final SpeechCallback callback;

    public SpeechRecognizer recognizer;
    /**
     * True between a start and the next stop, error or final result; only startListening sets it.
     */
    public boolean listening;
    public final Intent intent;

    public SpeechListener(AudioBaseActivity activity, SpeechCallback callback) {
        this.callback = callback;
        // The recognizer is created once here; startListening and stopListening reuse it.
        this.recognizer = SpeechRecognizer.createSpeechRecognizer(activity);
        this.recognizer.setRecognitionListener(this);

        intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, activity.getPackageName());
        intent.putExtra("android.speech.extra.LANGUAGE", "cmn-Hans-CN");
        intent.putExtra("android.speech.extra.LANGUAGE_PREFERENCE", "cmn-Hans-CN");
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra("android.speech.extra.ONLY_RETURN_LANGUAGE_PREFERENCE", "cmn-Hans-CN");
        intent.putExtra("android.speech.extra.PARTIAL_RESULTS", true);
        // Two seconds of silence count as the end of input.
        intent.putExtra("android.speech.extras.SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS", 2000L);
    }

    // Collects the non-empty trimmed strings stored under the key, whether a single string or a list
    public static ArrayList collectResults(String key, Bundle extras) {
        ArrayList data = new ArrayList<>();
        // A missing key gives null, which matches neither branch and yields an empty list; e.g. a
        // list of "  hi ", "" and a non-string gives just "hi".
        Object result = extras.get(key);

        if (result instanceof String) {
            var stringResult = ((String) result).trim();

            if (!stringResult.isEmpty()) {
                data.add(stringResult);
            }
        } else if (result instanceof ArrayList) {
            ArrayList<Object> resultArray = (ArrayList) result;

            for (Object item : resultArray) {
                if (item instanceof String) {
                    String stringItem = ((String) item).trim();
                    if (!stringItem.isEmpty()) {
                        data.add(stringItem);
                    }
                }
            }
        }

        return data;
    }

    public final void startListening() {
        if (!listening) {
            if (this.recognizer != null) {
                // Set before starting so a second call before any result is ignored instead of
                // restarting the recognizer.
                listening = true;
                this.recognizer.startListening(this.intent);
            }
        }
    }

    public final void stopListening() {
        if (listening) {
            if (this.recognizer != null) {
                this.recognizer.stopListening();
            }
        }
        // Cleared even with no recognizer, so a later startListening is not blocked.
        listening = false;
    }

    @Override
    public final void onBeginningOfSpeech() {
    }

    @Override
    public final void onBufferReceived(byte[] buffer) {
    }

    @Override
    public final void onEndOfSpeech() {
    }

    @Override
    public final void onError(int errorCode) {
        // Cleared first so the callback may start listening again.
        this.listening = false;
        String errorMessage;
        switch (errorCode) {
            case SpeechRecognizer.ERROR_AUDIO:
                errorMessage = "Audio recording error";
                break;
            case SpeechRecognizer.ERROR_CLIENT:
                errorMessage = "Client side error";
                break;
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                errorMessage = "Insufficient permissions";
                break;
            case SpeechRecognizer.ERROR_NETWORK:
                errorMessage = "Network error";
                break;
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                errorMessage = "Network timeout";
                break;
            case SpeechRecognizer.ERROR_NO_MATCH:
                errorMessage = "No match";
                break;
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                errorMessage = "RecognitionService busy";
                break;
            case SpeechRecognizer.ERROR_SERVER:
                errorMessage = "Error from server";
                break;
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                errorMessage = "No speech input";
                break;
            default:
                // Unlisted codes fall back to a generic retry message.
                errorMessage = "Didn't understand, please try again.";
        }
        this.callback.onErrorMessage(errorMessage);
    }

    @Override
    public final void onEvent(int eventType, Bundle params) {
    }

    @Override
    public final void onPartialResults(Bundle results) {
        if (results != null) {
            ArrayList partialText = collectResults("results_recognition", results);
            if (partialText.isEmpty()) {
                // Falls back to the unstable-text extra only when the main key gives no strings;
                // if both are empty the callback is not called.
                partialText = collectResults("android.speech.extra.UNSTABLE_TEXT", results);
            }
            if (!partialText.isEmpty()) {
                this.callback.onPartialResults(partialText);
            }
        }
    }

    @Override
    public final void onReadyForSpeech(Bundle params) {
    }

    @Override
    public final void onResults(Bundle results) {
        this.listening = false;
        if (results != null) {
            // Not filtered or trimmed like partial results; the list is whatever the bundle holds
            // under that key.
            ArrayList<String> matchedSentences = results.getStringArrayList("results_recognition");
            this.callback.onResults(matchedSentences);
        }
    }

    @Override
    public final void onRmsChanged(float rmsDb) {
    }
}
