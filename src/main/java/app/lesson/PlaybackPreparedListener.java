/*
 * Starts a prepared clip for its activity's current player. When asked, it also slows that clip to
 * 0.7 of normal speed.
 */
package app.lesson;

import android.media.MediaPlayer;

import androidx.annotation.NonNull;

public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
    public final AudioBaseActivity activity;
    public final boolean slowSpeed;

    public PlaybackPreparedListener(@NonNull AudioBaseActivity activity, boolean slowSpeed) {
        this.activity = activity;
        this.slowSpeed = slowSpeed;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // A prepared callback from a player that is no longer the activity's current one is
        // ignored, so an old clip never starts.
        if (activity.player == mp) {
            mp.start();
            if ((activity.player != null) && slowSpeed) {
                try {
                    // If the speed can't be set in the player's current state, the exception is
                    // swallowed and the clip plays at normal speed.
                    activity.player.setPlaybackParams(activity.player.getPlaybackParams().setSpeed(0.7f));
                } catch (IllegalStateException ignored) {
                }
            }
        }
    }
}
