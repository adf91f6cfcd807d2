package app.lesson;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import app.numbers.AppUtils;
import app.quiz.ui.PhraseAdapter;

import com.example.english.R;
import com.example.english.RecordActivity;
import com.example.english.dto.PhraseItem;

import java.util.ArrayList;

/**
 * Base screen that plays a list of phrases, with play, record, loop, slow and
 * speak buttons and a sound toggle in the options menu.
 *
 * <p>
 * The loop button steps through {@link #phrases}, starting the next one as each
 * clip finishes; pressing it again, or any other control, stops after the
 * current clip.
 * </p>
 */
public abstract class PhrasePlayerActivity extends AudioBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    public ArrayList phrases;
    public PhraseAdapter adapter;
    public ListView listView;

    public ProgressBar progressBar;
    public ImageView playButton;
    public ImageView recordButton;
    public ImageView loopButton;
    public ImageView slowButton;
    public ImageView speakButton;

    public SoundPool soundPool;
    /**
     * How a completed clip advances: 1 plays the next phrase, 2 stops; see
     * {@link #onCompletion(MediaPlayer)}.
     */
    public int playMode;

    /**
     * The sound toggle menu item; its icon shows whether sound is on. Null when
     * the menu has no such item.
     */
    public MenuItem soundMenuItem;
    /**
     * Index into phrases of the phrase to play and highlight. The playback paths clamp it to the
     * last entry before use.
     */
    public int currentIndex;

    /**
     * Plays this package's sample voice for the current phrase — or speaks it
     * with TTS when the phrase has no audio. Requires the sound toggle to be on.
     */
    @Override
    public final void playNamedSound(String filename) {
        // Does nothing unless prefs.z() is true.
        if (prefs.z()) {
            // When the list is non-empty, the filename argument is ignored and the current
            // phrase's voice is used instead. currentIndex is pulled back to the last entry if it
            // is past the end.
            if (phrases != null && phrases.size() > 0) {
                if (currentIndex >= phrases.size())
                    currentIndex = phrases.size() - 1;
                PhraseItem phrase = (PhraseItem) phrases.get(currentIndex);
                filename = phrase.voice;
            }
            if (!AppUtils.isNullOrEmpty(filename)) {
                String suffix = getVoiceSuffix();
                // The raw resource name is the voice name plus the package suffix; for example,
                // "hello" becomes "hello_f" in the Korean package. getIdentifier returns 0 when no
                // such resource exists, and that falls back to speech.
                int rawId = getResources().getIdentifier(filename + suffix, "raw", getPackageName());
                if (rawId != 0)
                    playRawResource(rawId, this);
                else
                    speak(AppUtils.pickPhraseText(getPackageName(), (PhraseItem) phrases.get(currentIndex)), this);

                if (adapter != null) {
                    adapter.selectedPosition = currentIndex;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default is play-once. Only the loop button switches to mode 1.
        playMode = 2;
    }

    @Override
    @NonNull
    public final String getVoiceSuffix() {
        String suffix = "";
        // The Korean package uses its own voice files
        if ((getPackageName()).equals("com.fun.korean")) {
            suffix = "_f";
        }
        return suffix;
    }

    /** Releases the media player and resets the playback-control button art. */
    @Override
    public final void releasePlayer() {
        // The order is reset, then release, then clear the completion listener and the reference.
        // Button art is reset only when a player existed.
        if (player != null) {
            player.reset();
            player.release();
            player.setOnCompletionListener(null);
            player = null;
            if (playButton != null)
                playButton.setImageResource(R.drawable.ic_action_play);
            if (loopButton != null)
                loopButton.setImageResource(R.drawable.ic_action_play1);
            if (speakButton != null)
                speakButton.setImageResource(R.drawable.ic_action_speak);

            if (slowButton != null)
                slowButton.setImageResource(R.drawable.ic_action_slow);
        }
    }

    /** Finds the shared row views and sets their click listener. */
    public final void bindViews() {
        // The progress bar is looked up only once, but the buttons are rebound on every call. The
        // content view must be set first.
        if (progressBar == null)
            progressBar = (ProgressBar) findViewById(R.id.progressBar);
        playButton = (ImageView) findViewById(R.id.play);
        recordButton = (ImageView) findViewById(R.id.record);
        loopButton = (ImageView) findViewById(R.id.loop);
        slowButton = (ImageView) findViewById(R.id.slow);
        speakButton = (ImageView) findViewById(R.id.speak);
        playButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        loopButton.setOnClickListener(this);
        slowButton.setOnClickListener(this);
        speakButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.play) {
            if (phrases != null && phrases.size() > 0) {
                // Mode 2 is set so that this clip does not advance the loop when it completes.
                playMode = 2;
                releaseSoundPool();

                if (player != null && player.isPlaying()) {
                    releasePlayer();
                }
                if (phrases != null && phrases.size() > 0) {
                    playButton.setImageResource(R.drawable.ic_action_play_blue);

                    if (currentIndex >= phrases.size())
                        currentIndex = phrases.size() - 1;

                    PhraseItem phrase = (PhraseItem) phrases.get(currentIndex);
                    playRecording(phrase.voice, ttsEnabled);
                }
            }
        } else if (v.getId() == R.id.record) {
            // All playback is released before the recorder opens.
            releaseSoundPool();
            releasePlayer();
            if (phrases != null && phrases.size() > 0) {
                PhraseItem data = (PhraseItem) phrases.get(currentIndex);
                Intent intent = new Intent(this, RecordActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("korean", AppUtils.pickPhraseText(getPackageName(), data));
                intent.putExtra("korean1", data.pinyin);
                intent.putExtra("english", data.vietnamese);
                intent.putExtra("audio", data.voice);
                startActivity(intent);
            }
        } else if (v.getId() == R.id.loop) {
            releaseSoundPool();

            if (player != null && player.isPlaying()) {
                releasePlayer();
            }
            // A first tap starts the loop from currentIndex. A tap while looping only sets mode 2,
            // so the current clip plays out and then stops.
            if (phrases != null && phrases.size() > 0) {
                // While looping, tapping stops it.
                if (playMode != 1) {
                    loopButton.setImageResource(R.drawable.ic_action_play_blue);
                    playNamedSound(null);
                    playMode = 1;
                } else {
                    playMode = 2;
                }
            }
        } else if (v.getId() == R.id.slow) {
            playMode = 2;
            if (player != null && player.isPlaying()) {
                releasePlayer();
            }
            releaseSoundPool();
            // slowSpeech is true only during this call, so only this playback is slowed.
            slowSpeech = true;
            slowButton.setImageResource(R.drawable.ic_action_slow_blue);
            playNamedSound(null);
            slowSpeech = false;
        } else if (v.getId() == R.id.speak) {
            playMode = 2;
            releaseSoundPool();

            if (player != null && player.isPlaying()) {
                releasePlayer();
            }

            speakButton.setImageResource(R.drawable.ic_action_speak_blue);
            playNamedSound(null);
        }
    }

    /** Advances the loop by one phrase, wrapping to the first. */
    public final void playNext() {
        // Wraps to the first phrase after the last one. phrases must be non-empty here.
        currentIndex++;
        if (currentIndex >= phrases.size())
            currentIndex = 0;

        PhraseItem phrase = (PhraseItem) phrases.get(currentIndex);
        String filename = phrase.voice;
        String suffix = getVoiceSuffix();
        int rawId = getResources().getIdentifier(filename + suffix, "raw", getPackageName());
        if (rawId != 0) {
            playRawResource(rawId, this);
        } else {
            speak(AppUtils.pickPhraseText(getPackageName(), (PhraseItem) phrases.get(currentIndex)), this);
        }
        if (adapter != null) {
            adapter.selectedPosition = currentIndex;
            adapter.notifyDataSetChanged();
            // Scrolls when the new row is not above the last visible one. For example, last
            // visible 5 and index 5 gives 5 < 6, so the list jumps to row 5.
            if (listView.getLastVisiblePosition() < currentIndex + 1)
                listView.setSelection(currentIndex);
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view2, int position, long j) {
        // Any row tap cancels looping. The adapter is refreshed only when the selection actually
        // changes.
        playMode = 2;
        if (currentIndex != position) {
            currentIndex = position;
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        }
        if (player != null && player.isPlaying()) {
            releasePlayer();
        }
        playNamedSound(null);
    }

    /**
     * A clip finished: while looping, start the next phrase; otherwise release
     * the player.
     */
    @Override
    public final void onCompletion(MediaPlayer mp) {
        try {
            // While looping, the player is freed inline rather than through releasePlayer(), which
            // would reset the loop button's art between clips.
            if (playMode == 1) {
                if (player != null) {
                    player.reset();
                    player.release();
                    player.setOnCompletionListener(null);
                    player = null;
                }
                playNext();
            } else if (playMode == 2) {
                releasePlayer();
            }
        } catch (Exception e) {
            // Any failure releases the player and resets the button art.
            e.printStackTrace();
            releasePlayer();
        }
    }

    // ----- sound toggle (menu item) -----

    /** Sets the sound item's icon: the first when the toggle is on, else the second. */
    public final void updateSoundIcon(@DrawableRes int onResId, @DrawableRes int offResId) {
        // soundMenuItem must be non-null here.
        if (prefs.z()) {
            soundMenuItem.setIcon(getResources().getDrawable(onResId, null));
        } else {
            soundMenuItem.setIcon(getResources().getDrawable(offResId, null));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated here. The sound item is found only if the menu already holds it.
        MenuItem item = menu.findItem(R.id.menu_sound);
        soundMenuItem = item;
        if (item != null) {
            // Keep the icon showing the current toggle state.
            updateSoundIcon(R.drawable.ic_action_unmute, R.drawable.ic_action_mute);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_sound) {
            // Show the icon of the new state, then flip the toggle.
            updateSoundIcon(R.drawable.ic_action_mute, R.drawable.ic_action_unmute);
            prefs.I(!prefs.z());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-syncs the icon with the toggle on return to this screen.
        if (soundMenuItem != null) {
            updateSoundIcon(R.drawable.ic_action_unmute, R.drawable.ic_action_mute);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Leaving the screen stops all playback.
        releasePlayer();
        releaseSoundPool();
    }

    /** Stops playback and frees the sound pool so a destroyed screen goes quiet. */
    @Override
    public final void onDestroy() {
        releasePlayer();
        releaseSoundPool();
        super.onDestroy();
    }

    /** Releases the sound pool, if one was created. */
    public final void releaseSoundPool() {
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }
}
