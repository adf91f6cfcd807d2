/*
 * Receives error messages plus partial and final speech recognition result lists.
 */
package app.core;

import java.util.ArrayList;

public interface SpeechCallback {
    void onErrorMessage(String errorMessage);
    
    void onPartialResults(ArrayList results);
    
    void onResults(ArrayList results);
}
