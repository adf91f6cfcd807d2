package app.lesson;

import android.media.MediaPlayer;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.example.english.R;

public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    public final AudioBaseActivity activity;
    public final MediaPlayer.OnCompletionListener completionListener;

    public PlaybackErrorListener(@NonNull AudioBaseActivity activity, @NonNull MediaPlayer.OnCompletionListener completionListener) {
        this.activity = activity;
        this.completionListener = completionListener;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Only tear down if this error is for the current player; a stale
        // listener from a recycled player would otherwise release() a
        // player that is already in use.
        if (activity.player == mp) {
            try {
                // If releasePlayer() throws, the field is still cleared.
                activity.releasePlayer();
            } catch (Exception ignored) {
                activity.player = null;
            }
        }
        // The toast is shown for every error, even one from a stale player.
        Toast.makeText(activity, activity.getString(R.string.error_playing_sound), Toast.LENGTH_SHORT).show();
        // Let the completion listener decide what plays next.
        completionListener.onCompletion(mp);
        // Returning true marks the error as handled, so MediaPlayer will not call its own
        // completion listener. That is why the listener is called by hand above.
        return true;
    }
}
