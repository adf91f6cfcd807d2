package ink;

import app.lesson.SettingsFragment;
import app.numbers.AppUtils;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.work.WorkManager;

import com.example.english.PracticeDetail;
import com.example.english.R;
import com.example.english.PracticeDetail1;
import com.example.english.QuizActivity1;
import com.example.english.newquiz.SpecQuizActivity;
import com.google.android.gms.internal.mlkit_vision_digital_ink.hg;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * One callback object serving several owners. kind picks the branch in onActivityResult(), and every method casts
 * target to the type it expects, so kind and target must be paired correctly or a
 * ClassCastException follows.
 */
public final class ResultRouter implements SuccessContinuation, ActivityResultCallback, Preference.OnPreferenceChangeListener {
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
        int index = 0;
        // Kinds 3, 4 and 5 take a speech recognizer result; every other kind takes a Boolean
        // permission result for a SpecQuizActivity.
        switch (kind) {
            default: {
                SpecQuizActivity specQuizActivity = (SpecQuizActivity) target;
                // A result that arrives while the activity is closing is dropped, so no toast is
                // shown over a finishing screen.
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
                // -1 is Activity.RESULT_OK; a cancelled or failed recognition leaves the quiz
                // untouched.
                if (result.getResultCode() != -1) {
                    return;
                }
                Intent data = result.getData();
                if (data != null) {
                    ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("android.speech.extra.RESULTS");
                    StringBuilder stringBuilder = new StringBuilder();
                    System.out.println("data " + stringArrayListExtra);
                    if (stringArrayListExtra != null) {
                        int size = stringArrayListExtra.size();
                        // Candidates are joined with no separator, e.g. ["red car", "bed car"]
                        // becomes "red carbed car".
                        while (index < size) {
                            String part = stringArrayListExtra.get(index);
                            ++index;
                            stringBuilder.append(part);
                        }
                        quizActivity1.answer = stringBuilder.toString();
                    }
                }
                // Reached even when no data or no result list came back; answer then keeps its
                // previous value.
                quizActivity1.correct = true;
                quizActivity1.setCheckEnabled(true);
                return;
            }
            case 4: {
                PracticeDetail1 practiceDetail1 = (PracticeDetail1) target;
                ActivityResult result = (ActivityResult) object;
                Intent data;
                // Unlike kind 5, a missing Intent ends here without touching the screen.
                if (result.getResultCode() != -1 || (data = result.getData()) == null) {
                    return;
                }
                ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("android.speech.extra.RESULTS");
                StringBuilder stringBuilder = new StringBuilder();
                if (stringArrayListExtra == null) return;
                int size = stringArrayListExtra.size();
                while (index < size) {
                    String part = stringArrayListExtra.get(index);
                    ++index;
                    stringBuilder.append(part);
                }
                practiceDetail1.recognizedSpeech = stringBuilder.toString().trim();
                // Only the first line of currentPhrase is compared; a phrase without "\n" is
                // compared whole.
                boolean similar = AppUtils.isSimilarText(practiceDetail1.currentPhrase.split("\n")[0], practiceDetail1.recognizedSpeech);
                practiceDetail1.feedbackView.setText(String.format(practiceDetail1.getString(R.string.result_feedback2), practiceDetail1.recognizedSpeech));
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
                int size = stringArrayListExtra.size();
                while (index < size) {
                    String part = stringArrayListExtra.get(index);
                    ++index;
                    stringBuilder.append(part);
                }
                practiceDetail.recognizedSpeech = stringBuilder.toString().trim();
                // This branch strips brackets and punctuation from the expected phrase before
                // comparing; kind 4 compares it raw.
                boolean similar = AppUtils.isSimilarText(AppUtils.stripBracketsAndPunctuation(practiceDetail.currentPhrase.split("\n")[0]), practiceDetail.recognizedSpeech);
                practiceDetail.feedbackView.setText(String.format(practiceDetail.getString(R.string.result_feedback2), practiceDetail.recognizedSpeech));
                practiceDetail.feedbackView.setVisibility(0);
                practiceDetail.showFlag(similar);
                return;
            }
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // true lets the preference save the new value.
        d(preference, newValue);
        return true;
    }

    public void d(Preference preference, Object newValue) {
        SettingsFragment settingsFragment = (SettingsFragment) this.target;
        String value = newValue.toString();
        hg preferences = hg.w(settingsFragment.requireActivity());
        // Only the notification time triggers rescheduling, and only when the new value differs
        // from the stored one (default "60"); other keys just update their summary.
        if (preference.getKey().equals("notication_time")
                && !value.equals(((SharedPreferences) preferences.h).getString("notication_time", "60"))) {
            // Cancels the work named "Alarm" before any new alarm is scheduled.
            WorkManager.getInstance(settingsFragment.requireActivity()).cancelUniqueWork("Alarm");
            // "0" turns the alarm off; any other value must parse as an int or parseInt throws.
            if (!"0".equals(value)) {
                AppUtils.scheduleAlarm(settingsFragment.requireContext(), Integer.parseInt(value));
            }
            FragmentActivity activity = settingsFragment.requireActivity();
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so earlier versions
            // skip the request; 100 is the request code.
            if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != 0) {
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 100);
            }
        }
        if (preference instanceof ListPreference) {
            ListPreference listPreference = (ListPreference) preference;
            int entryIndex = listPreference.findIndexOfValue(value);
            // A negative index means the value matches no entry, which leaves the summary null.
            preference.setSummary(entryIndex >= 0 ? listPreference.getEntries()[entryIndex] : null);
        } else {
            preference.setSummary(value);
        }
    }

    @Override
    public Task then(Object object) {
        RecognitionTask task = (RecognitionTask) this.target;
        List result = (List) object;
        // Flag cancelled is set by StrokeManager.reset for a task still running. A cancelled task or an
        // empty candidate list completes with null and leaves done false, so the timeout handler
        // appends nothing.
        if (!task.cancelled.get() && !result.isEmpty()) {
            task.result = new CandidateText((String) result.get(0), 0);
            Log.i("MLKD.RecognitionTask", "result: " + task.result.text);
            task.done.set(true);
            return Tasks.forResult(task.result.text);
        }
        return Tasks.forResult(null);
    }
}
