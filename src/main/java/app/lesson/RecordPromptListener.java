/*
 * Dialog click handler. Kind 0 asks again for the microphone permission with request code 200. Any
 * other kind requires the owner to be a PracticeActivity and opens PracticeDetail with that
 * screen's writing score, mistake count and bundle extras.
 */
package app.lesson;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;

import com.example.english.PracticeActivity;
import com.example.english.PracticeDetail;

public final class RecordPromptListener
        implements DialogInterface.OnClickListener {
    public final AudioBaseActivity owner;
    // 0 asks again for the record permission, otherwise opens the writing practice
    public final int kind;

    public RecordPromptListener(AudioBaseActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO};
                // The result arrives in the owner's permission callback under request code 200.
                owner.requestPermissions(PERMISSIONS, 200);
                break;
            }
            default: {
                PracticeActivity activity = (PracticeActivity) owner;
                Intent i2 = null;
                // When stats was never loaded, both point and mistake are sent as 0.
                int point = activity.stats == null ? 0 : activity.stats.writing;
                // which is the clicked index, so index 1 sets "hand" to true and any other value
                // sets it to false.
                boolean handwriting = (which == 1);
                i2 = new Intent(activity, PracticeDetail.class);
                i2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i2.putExtra("index", 4);
                i2.putExtra("point", point);
                i2.putExtra("mistake", activity.stats == null ? 0 : activity.stats.mistake);
                // The favourite id is sent only when non-null, and the bundle id only when it is
                // not -1, so the receiver finds those extras absent otherwise.
                if (activity.favId != null) {
                    i2.putExtra("bundle_fav_id", activity.favId);
                }
                if (activity.bundleId != -1) {
                    i2.putExtra("bundle_id", activity.bundleId);
                }
                i2.putExtra("bundle_title", activity.bundleTitle);
                i2.putExtra("bundle_index", activity.bundleIndex);
                i2.putExtra("hand", handwriting);
                activity.startActivity(i2);
            }
        }
    }
}
