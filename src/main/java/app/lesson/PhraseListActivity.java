/*
 * Base screen for a list of phrases that are spoken when tapped. onCreate reads the title and id
 * from the launching intent, and initViews binds the views and sets up the toolbar. onItemClick
 * highlights the row, picks the phrase text and streams it as speech from a text-to-speech URL.
 * Playback uses a single MediaPlayer that is replaced on each tap and released in onDestroy. A
 * theme item in the options menu has an icon that follows themeToggle.
 */
package app.lesson;

import app.numbers.AppUtils;
import app.numbers.EdgeToEdgeUtils;
import app.quiz.ui.PhraseAdapter;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.english.R;
import com.example.english.dto.PhraseItem;
import com.google.android.gms.internal.mlkit_vision_digital_ink.hg;

import java.net.URLEncoder;
import java.util.ArrayList;

public abstract class PhraseListActivity extends BaseAdActivity implements AdapterView.OnItemClickListener {
    public ListView listView;
    public ProgressBar progressBar;
    public TextView titleView;
    public MediaPlayer mediaPlayer;
    public hg themeToggle;
    public String bundleTitle;
    public int bundleId;
    public ArrayList phrases;
    public PhraseAdapter adapter;
    public MenuItem menuItem;


    /**
     * Must run after the subclass sets its content view, because each findViewById here searches
     * that layout. It must also run after onCreate, so that bundleTitle has already been read for
     * the toolbar.
     */
    public void initViews() {
        listView = (ListView) findViewById(R.id.favoriteList);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        new Handler();
        themeToggle = hg.w(this);
        listView.setOnItemClickListener(this);
        findAdContainer();
        setupToolbar(bundleTitle);
        titleView = (TextView) findViewById(R.id.titleTopic);
    }
    /**
     * Picks lightIconId when themeToggle.z() is true and darkIconId otherwise. menuItem must
     * already have been set by onCreateOptionsMenu.
     */
    public final void updateMenuIcon(int lightIconId, int darkIconId) {
        if (themeToggle.z()) {
            menuItem.setIcon(getResources().getDrawable(lightIconId, null));
        } else {
            menuItem.setIcon(getResources().getDrawable(darkIconId, null));
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            EdgeToEdgeUtils.setDecorFitsSystemWindows(getWindow(), false);
            overridePendingTransition(2130772012, 2130772013);
            Bundle extras = getIntent().getExtras();
            // Without extras, bundleTitle stays null and bundleId stays 0. With extras, a missing
            // bundle_id also reads as 0, and a null or empty title falls back to the app name.
            if (extras != null) {
                bundleId = extras.getInt("bundle_id");
                bundleTitle = extras.getString("bundle_title");
                if (AppUtils.isNullOrEmpty(bundleTitle)) {
                    bundleTitle = getString(R.string.app_name);
                }
            }
        } catch (Exception e) {
            // Any exception during this setup is printed and the activity carries on.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Tìm menu item "menu_theme"
        menuItem = menu.findItem(R.id.menu_theme);
        // If the menu has no menu_theme item, menuItem stays null and onResume also leaves the
        // icon alone.
        if (menuItem != null) {
            updateMenuIcon(R.drawable.ic_night_mode, R.drawable.ic_sunny_daylight);
        }
        return true;
    }

    @Override
    public final void onDestroy(){
        if(mediaPlayer != null){
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (adapter != null) {
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        }
        // phrases must hold PhraseItem objects in the same order as the list rows, since the
        // clicked position indexes it directly.
        PhraseItem item = (PhraseItem)phrases.get(position);
        String text = AppUtils.pickPhraseText(getPackageName(), item);
        try {
            // Without a network, the tap only highlights the row and shows a toast, and any
            // previous player is left as it was.
            if (!AppUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, getString(R.string.connect_no_internet), Toast.LENGTH_SHORT).show();
                return;
            } else if(mediaPlayer!= null){
                // The previous player is reset and released before a new one is created, so only
                // one stream plays at a time.
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer.setOnCompletionListener(null);
                mediaPlayer = null;
            }
            mediaPlayer = new MediaPlayer();
            AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
            attrBuilder.setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC);
            mediaPlayer.setAudioAttributes(attrBuilder.build());
            String lang ="con";
            String packageName = getPackageName();
            // The initial value is always overwritten: the one package name checked here gets ko,
            // and every other package gets zh.
            if(packageName.equals("com.fun.korean")){
                lang ="ko";
            }else{
                lang ="zh";
            }
            String toLang = "&tl=" + lang + "&client=tw-ob";
            String query = "https://translate.google.com/translate_tts?ie=UTF-8&q=";
            // The phrase is URL-encoded as UTF-8, so the text a b becomes a+b in the query. An
            // encoding failure goes to the catch.
            String urlStr = query + URLEncoder.encode(text, "UTF-8") + toLang;
            mediaPlayer.setDataSource(urlStr);
            // The stream is prepared off the UI thread and starts once it is ready. A setup failure
            // goes to the catch, a failed preparation to the error listener; both show the
            // no-internet toast.
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            // Returning true marks the error as handled, so the player does not go on to call its
            // completion listener.
            mediaPlayer.setOnErrorListener((player, what, extra) -> {
                Toast.makeText(this, getString(R.string.connect_no_internet), Toast.LENGTH_SHORT).show();
                return true;
            });
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(null);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, getString(R.string.connect_no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home button closes the screen with a custom exit transition, and the item still
        // reaches super.onOptionsItemSelected afterwards.
        if (id == android.R.id.home) {
            finish();
            overridePendingTransition(2130772014, 2130772015);
        } else if (id == R.id.menu_theme) {
            updateMenuIcon(R.drawable.ic_sunny_daylight, R.drawable.ic_night_mode);
            themeToggle.I(!themeToggle.z());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshes the icon on returning to the screen, using the same mapping as
        // onCreateOptionsMenu. Before the menu exists, menuItem is null and nothing changes.
        if (menuItem != null) {
            updateMenuIcon(R.drawable.ic_night_mode, R.drawable.ic_sunny_daylight);
        }
    }


}
