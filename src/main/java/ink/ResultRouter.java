/*
 * Sends results from several Android callback interfaces back to the object in target. These are
 * activity results for speech recognition and permissions, content inserted into an edit text, a
 * settings preference change, a handwriting recognition result and window insets. The ink path is
 * fed by RecognitionStepCallback and writes the top candidate into the shared recognition task
 * that StrokeTimeoutCallback reads a second later.
 */
package ink;

import C.i_2;

import G0.m_2;

import K1.D5;

import app.lesson.SettingsFragment;
import app.numbers.AppUtils;

import N.n0_2;
import N.n_2;
import N.q0_2;

import android.content.ClipData;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.work.WorkManager;

import com.example.english.PracticeDetail;
import com.example.english.PracticeDetail1;
import com.example.english.R;
import com.example.english.QuizActivity1;
import com.example.english.newquiz.SpecQuizActivity;
import com.google.android.gms.internal.mlkit_vision_digital_ink.hg;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.internal.CheckableImageButton;
import com.google.mlkit.vision.digitalink.RecognitionResult;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import o2.u_2;

/**
 * One callback object serving several owners. kind picks the branch in onActivityResult(), and every method casts
 * target to the type it expects, so kind and target must be paired correctly or a
 * ClassCastException follows.
 */
public final class ResultRouter implements SuccessContinuation, ActivityResultCallback, Preference.OnPreferenceChangeListener, n_2, f2.a_2 {
    public final int kind;
    public final Object target;

    public ResultRouter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(Object object) {
        int kind = this.kind;
        Object target = this.target;
        // A single index serves the loops of cases 5, 4 and 3 and starts at 0.
        int index = 0;
        switch (kind) {
            // Any kind other than 3, 4 or 5 treats the result as a Boolean permission answer. A
            // finishing activity is ignored, a grant calls onPermissionGranted, and a denial shows
            // a short toast.
            default: {
                SpecQuizActivity specQuizActivity = (SpecQuizActivity) target;
                if (specQuizActivity.isFinishing()) {
                    return;
                }
                if (((Boolean) object).booleanValue()) {
                    specQuizActivity.onPermissionGranted();
                    return;
                }
                Toast.makeText(specQuizActivity, R.string.permission_denied_record, 0).show();
                return;
            }
            case 5: {
                QuizActivity1 quizActivity1 = (QuizActivity1) target;
                ActivityResult result = (ActivityResult) object;
                // -1 is Activity.RESULT_OK, and any other code leaves the quiz untouched.
                if (result.getResultCode() != -1) {
                    return;
                }
                Intent data = result.getData();
                if (data != null) {
                    ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("android.speech.extra.RESULTS");
                    StringBuilder stringBuilder = new StringBuilder();
                    System.out.println("data " + stringArrayListExtra);
                    // Case 5 joins every alternative with no separator, for example ["hello",
                    // "yellow"] gives "helloyellow". The answer is only set when the list exists,
                    // but correct and the check button are set for every OK result, even when data
                    // is null.
                    if (stringArrayListExtra != null) {
                        int size = stringArrayListExtra.size();
                        while (index < size) {
                            String part = stringArrayListExtra.get(index);
                            ++index;
                            stringBuilder.append(part);
                        }
                        quizActivity1.answer = stringBuilder.toString();
                    }
                }
                quizActivity1.correct = true;
                quizActivity1.setCheckEnabled(true);
                return;
            }
            case 4: {
                PracticeDetail1 practiceDetail1 = (PracticeDetail1) target;
                ActivityResult result = (ActivityResult) object;
                Intent data;
                if (result.getResultCode() != -1 || (data = result.getData()) == null) {
                    return;
                }
                ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("android.speech.extra.RESULTS");
                StringBuilder stringBuilder = new StringBuilder();
                if (stringArrayListExtra == null) return;
                // Only the recognizer's best alternative, the first, is taken.
                int size = Math.min(stringArrayListExtra.size(), 1);
                while (index < size) {
                    String part = stringArrayListExtra.get(index);
                    ++index;
                    stringBuilder.append(part);
                }
                practiceDetail1.recognizedSpeech = stringBuilder.toString().trim();
                // Compares against the first line of the phrase only, for example "Good
                // morning\nBuenos días" compares "Good morning".
                boolean similar = AppUtils.isSimilarText(practiceDetail1.currentPhrase.split("\n")[0], practiceDetail1.recognizedSpeech);
                practiceDetail1.feedbackView.setText(String.format(practiceDetail1.getString(R.string.result_feedback2), practiceDetail1.recognizedSpeech));
                // 0 is View.VISIBLE.
                practiceDetail1.feedbackView.setVisibility(0);
                practiceDetail1.showFlag(similar);
                return;
            }
            case 3: {
                PracticeDetail practiceDetail = (PracticeDetail) target;
                ActivityResult result = (ActivityResult) object;
                Intent data;
                if (result.getResultCode() != -1 || (data = result.getData()) == null) {
                    return;
                }
                ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("android.speech.extra.RESULTS");
                StringBuilder stringBuilder = new StringBuilder();
                if (stringArrayListExtra == null) return;
                // Only the recognizer's best alternative, the first, is taken.
                int size = Math.min(stringArrayListExtra.size(), 1);
                while (index < size) {
                    String part = stringArrayListExtra.get(index);
                    ++index;
                    stringBuilder.append(part);
                }
                practiceDetail.recognizedSpeech = stringBuilder.toString().trim();
                // Unlike case 4, the phrase passes through stripBracketsAndPunctuation before the
                // comparison.
                boolean similar = AppUtils.isSimilarText(AppUtils.stripBracketsAndPunctuation(practiceDetail.currentPhrase.split("\n")[0]), practiceDetail.recognizedSpeech);
                practiceDetail.feedbackView.setText(String.format(practiceDetail.getString(R.string.result_feedback2), practiceDetail.recognizedSpeech));
                practiceDetail.feedbackView.setVisibility(0);
                practiceDetail.showFlag(similar);
                return;
            }
        }
    }

    @Override
    public void b() {
        u_2 layout = (u_2) this.target;
        CheckableImageButton checkableImageButton = layout.j;
        D5.e(checkableImageButton, layout.o, checkableImageButton.getContentDescription());
    }

    /**
     * Handles content committed by an input method into the edit text held in target. On API 25
     * and later with flag bit 0 set, f() is called on the content first. If that throws, a warning
     * is logged and false is returned. Otherwise the content info is added to a new copy of
     * extras, so the caller's bundle is not changed.
     */
    public boolean c(A.b_2 contentInfo, int flags, Bundle extras) {
        AppCompatEditText editText = (AppCompatEditText) this.target;
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 25 && (flags & 1) != 0) {
            try {
                ((P.g_2) contentInfo.h).f();
            }
            catch (Exception exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", exception);
                return false;
            }
            Parcelable parcelable = (Parcelable) ((P.g_2) contentInfo.h).c();
            extras = extras == null ? new Bundle() : new Bundle(extras);
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        P.g_2 info = (P.g_2) contentInfo.h;
        // The clip holds one item, and source value 2 is passed to the builder on both API paths.
        ClipData clipData = new ClipData(info.a(), new ClipData.Item(info.d()));
        N.c builder;
        // API 31 and later use the A.b_2 builder. Older versions fill N.d_2's fields directly.
        if (sdk >= 31) {
            builder = new A.b_2(clipData, 2);
        } else {
            N.d_2 compatBuilder = new N.d_2();
            builder = compatBuilder;
            compatBuilder.h = clipData;
            compatBuilder.i = 2;
        }
        builder.i(info.g());
        builder.setExtras(extras);
        // Returns true only when performReceiveContent returns null, meaning no content is handed
        // back unused.
        return ViewCompat.performReceiveContent(editText, builder.build()) == null;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // true lets the preference save the new value.
        d(preference, newValue);
        return true;
    }

    /**
     * Handles the notification-time key only when the new value differs from the stored one, which
     * defaults to "60". It cancels the unique work "Alarm", schedules a new alarm unless the value
     * is "0", and on API 33 and later requests POST_NOTIFICATIONS with request code 100 if it is
     * not granted. Every preference then gets its summary updated.
     */
    public void d(Preference preference, Object newValue) {
        SettingsFragment settingsFragment = (SettingsFragment) this.target;
        String value = newValue.toString();
        hg preferences = hg.w(settingsFragment.requireActivity());
        if (preference.getKey().equals("notication_time")
                && !value.equals(((SharedPreferences) preferences.h).getString("notication_time", "60"))) {
            WorkManager.getInstance(settingsFragment.requireActivity()).cancelUniqueWork("Alarm");
            if (!"0".equals(value)) {
                // Integer.parseInt throws NumberFormatException on a non-numeric value.
                AppUtils.scheduleAlarm(settingsFragment.requireContext(), Integer.parseInt(value));
            }
            FragmentActivity activity = settingsFragment.requireActivity();
            if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != 0) {
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 100);
            }
        }
        if (preference instanceof ListPreference) {
            ListPreference listPreference = (ListPreference) preference;
            int entryIndex = listPreference.findIndexOfValue(value);
            // A ListPreference shows the entry label matching the value, or no summary when the
            // value is not among its entry values. Other preferences show the raw value.
            preference.setSummary(entryIndex >= 0 ? listPreference.getEntries()[entryIndex] : null);
        } else {
            preference.setSummary(value);
        }
    }

    @Override
    public Task then(Object object) {
        m_2 task = (m_2) this.target;
        RecognitionResult result = (RecognitionResult) object;
        if (!((AtomicBoolean) task.k).get() && !result.getCandidates().isEmpty()) {
            task.j = new CandidateText(result.getCandidates().get(0).getText(), 0);
            Log.i("MLKD.RecognitionTask", "result: " + ((CandidateText) task.j).text);
            ((AtomicBoolean) task.l).set(true);
            return Tasks.forResult(((CandidateText) task.j).text);
        }
        return Tasks.forResult(null);
    }

    @Override
    public q0_2 l(View view, q0_2 insets) {
        Q.d_2 state = (Q.d_2) this.target;
        ArrayList callbacks = state.b;
        n0_2 impl = insets.a;
        Insets systemInsets = Insets.max(impl.f(519), impl.f(64));
        Insets ignoringVisibility = Insets.max(impl.g(519), impl.g(64));
        if (!systemInsets.equals(state.c_2) || !ignoringVisibility.equals(state.d)) {
            state.c_2 = systemInsets;
            state.d = ignoringVisibility;
            for (int i = callbacks.size() - 1; i >= 0; i--) {
                ArrayList listeners = ((Q.a_2) callbacks.get(i)).a;
                int last = listeners.size() - 1;
                if (last >= 0) {
                    throw i_2.l(listeners, last);
                }
            }
        }
        return insets;
    }
}
