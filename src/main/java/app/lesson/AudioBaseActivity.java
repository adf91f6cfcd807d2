/*
 * Base activity for lesson screens that play sound through the single player field. Each playback
 * path first releases any current player and then creates a new one, so only one sound plays at a
 * time: playRawResource plays bundled raw audio, speak streams network text-to-speech, and
 * playRecording plays a saved mp3. releasePlayer is the shared teardown; it also runs when a sound
 * started with this activity as listener completes, and in onDestroy. slowSpeech lowers the
 * playback speed, and showPermissionDialog offers to request the record permission again.
 */
package app.lesson;

import alert.DialogParams;
import dialog.AlertDialogBuilder;

import app.numbers.AppUtils;
import app.numbers.EdgeToEdgeUtils;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.example.english.R;
import com.google.android.gms.internal.mlkit_vision_digital_ink.hg;

import java.io.IOException;
import java.net.URLEncoder;

public abstract class AudioBaseActivity extends BaseAdActivity
        implements MediaPlayer.OnCompletionListener {

    public String bundleTitle;

    /**
     * When true, raw playback is switched to 0.7 speed after it starts, and speak hands the flag
     * to its prepared listener.
     */
    public boolean slowSpeech;
    public Handler handler;
    public MediaPlayer player;
    public final boolean ttsEnabled = true;

    public hg prefs;
    public boolean recording = false;

    @Override
    public void onCompletion(MediaPlayer mp) {
        releasePlayer();
    }

    /**
     * The URI is built from the package name and the numeric resource id. MediaPlayer.create
     * returns null when it cannot load that resource, and then nothing plays.
     */
    public final void playRawResource(int id, MediaPlayer.OnCompletionListener listener) {
        try {
            if (player != null) {
                releasePlayer();
            }
            player = MediaPlayer.create(this, Uri.parse("android.resource://"
                    + getPackageName() + "/raw/" + id));

            if (player != null) {
                AudioAttributes.Builder builder1 = new AudioAttributes.Builder();
                builder1.setUsage(AudioAttributes.USAGE_MEDIA);
                builder1.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC);
                player.setAudioAttributes(builder1.build());

                player.setOnCompletionListener(listener);
                player.start();

                // The speed is changed only after start() and only when slowSpeech is set.
                if (player != null && slowSpeech) {
                    try {
                        PlaybackParams params = player.getPlaybackParams();
                        player.setPlaybackParams(params.setSpeed(0.7f));
                    } catch (IllegalStateException e) {
                        // playback keeps its normal speed
                    }
                }
            }
        } catch (Exception e) {
            // A failure is logged and the player torn down. If the teardown itself throws, the
            // field is simply cleared so the next call starts fresh.
            e.printStackTrace();
            try {
                releasePlayer();
            } catch (Exception e2) {
                player = null;
            }
        }
    }

    /**
     * Returns true only when asynchronous preparation was queued; the sound itself starts later.
     * Null or empty text returns false without a message, and so does offline.
     */
    public final boolean speak(String text, MediaPlayer.OnCompletionListener listener) {
        if (AppUtils.isNullOrEmpty(text))
            return false;

        // slowSpeech is captured now, so the prepared listener uses the value from the time of the
        // request.
        boolean isSlow = slowSpeech;

        boolean success = false;

        try {
            // When offline, the current player is left untouched and only the network error toast
            // is shown.
            if (AppUtils.isNetworkAvailable(this)) {
                if (player != null) {
                    releasePlayer();
                }
                player = new MediaPlayer();

                AudioAttributes.Builder builder = new AudioAttributes.Builder();
                builder.setUsage(AudioAttributes.USAGE_MEDIA);
                builder.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC);
                player.setAudioAttributes(builder.build());

                String packageName = getPackageName();
                // The language is "ko" under the package name also tested in getVoiceSuffix, and
                // "zh" for any other package.
                String language = packageName.equals("com.fun.korean") ? "ko" : "zh";
                // The text is URL-encoded as UTF-8 so that spaces and non-ASCII characters survive
                // in the query string of Google Translate's speech endpoint.
                String url = "https://translate.google.com/translate_tts?ie=UTF-8&q="
                        + URLEncoder.encode(text, "UTF-8")
                        + "&tl=" + language + "&client=tw-ob";
                player.setDataSource(url);
                player.setOnCompletionListener(listener);
                player.setOnPreparedListener(new PlaybackPreparedListener(this, isSlow));
                player.setOnErrorListener(new PlaybackErrorListener(this, listener));
                // prepareAsync returns at once. Errors after this point reach
                // PlaybackErrorListener together with the caller's listener.
                player.prepareAsync();

                success = true;

            } else {
                Toast.makeText(this, getString(R.string.error_network), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            try {
                releasePlayer();
            } catch (Exception ignored) {
                player = null;
            }
            // Setup failures show the same network toast as the offline case.
            Toast.makeText(this, getString(R.string.error_network), Toast.LENGTH_SHORT).show();
        }
        return success;
    }

    /**
     * Plays only when prefs.z() is true and the name is non-empty. The resource looked up is the
     * name plus the voice suffix; for example, "hello" becomes "hello_f" under the tested package.
     * An id of 0 means there is no such raw resource, and nothing plays.
     */
    public void playNamedSound(String name) {
        // prefs is set in onCreate, which swallows its own errors, so this dereference
        // requires that setup succeeded.
        if (prefs.z() && !AppUtils.isNullOrEmpty(name)) {
            int soundResId = getResources().getIdentifier(name + getVoiceSuffix(), "raw", getPackageName());
            if (soundResId != 0) {
                playRawResource(soundResId, this);
            }
        }
    }

    public String getVoiceSuffix() {
        String pkg = getPackageName();
        return pkg.equals("com.fun.korean") ? "_f" : "";
    }

    /**
     * Plays fileName.mp3 from the app's files directory, releasing any player before. If it cannot
     * be read, the bundled sound of the same name plays instead. isLocal false only stops playback.
     */
    public final void playRecording(String fileName, boolean isLocal) {
        if (isLocal) {
            String path = this.getFilesDir().getPath() + "/";
            try {
                releasePlayer();
                player = new MediaPlayer();
                player.setDataSource(path + fileName + ".mp3");
                player.setOnCompletionListener(this);
                // setDataSource or prepare throws IOException for a missing or unreadable file,
                // which leads to the toast and the bundled fallback below. prepare is synchronous,
                // so this call blocks until the file is ready.
                player.prepare();
                player.start();
            } catch (IOException e) {
                releasePlayer();
                Toast.makeText(this, "Please record your voice first...", Toast.LENGTH_SHORT).show();
                this.playNamedSound(fileName);
            }
        } else {
            this.releasePlayer();
        }
    }

    /**
     * Does nothing when no player exists, so callers may invoke it without checking first.
     */
    public void releasePlayer() {
        if (player != null) {
            player.reset();
            player.release();
            player.setOnCompletionListener(null);
            player = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Setup errors are logged, not rethrown, so handler or prefs may stay null.
        try {
            super.onCreate(savedInstanceState);

            EdgeToEdgeUtils.setDecorFitsSystemWindows(this.getWindow(), false);

            // An existing handler is kept, so a Handler already present in the field is not
            // replaced.
            if (handler == null) {
                handler = new Handler();
            }

            prefs = hg.w(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // The player is released before the superclass teardown, so no sound outlives the
        // activity.
        this.releasePlayer();
        super.onDestroy();
    }

    /**
     * Builds a non-cancelable dialog. "Try Again" asks for RECORD_AUDIO again through
     * RecordPromptListener kind 0. "Cancel" finishes the activity when finishOnCancel is true and
     * otherwise only dismisses the dialog.
     */
    public final void showPermissionDialog(boolean finishOnCancel) {
        AlertDialogBuilder alert = new AlertDialogBuilder(this);
        DialogParams params = (DialogParams) alert.params;
        params.message = "You need permission to record";
        params.cancelable = false;

        alert.setPositiveButton("Try Again", new RecordPromptListener(this, 0));

        params.negativeButtonText = "Cancel";
        params.negativeButtonListener = (new FinishOrDismissListener(this, finishOnCancel));

        alert.create().show();
    }

}
