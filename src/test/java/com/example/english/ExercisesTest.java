/*
 * Serves exercise bundles over HTTP from a local ExerciseServer that reads stubs/exercise/data,
 * then checks how ExAtivity lists them and where each tap leads. The server is created before each
 * test on port 0 and stopped after it, so every link is built from server.base() and not from a
 * fixed address. ExListAtivity's stored bundles are checked separately, including the toast shown
 * when no network is active. Activities are started and awaited through TopicsTest's helpers.
 */
package com.example.english;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.example.english.dto.ExItem;

import exercise.ExerciseServer;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExercisesTest {
    ExerciseServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick any free port. stop() in @After releases it for the next
        // test.
        server = new ExerciseServer(0, new File("stubs/exercise/data"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Builds the intent ExAtivity reads, with the bundle's title in "bundle_title" and its link in
     * "bundle_path".
     */
    static ExAtivity openBundle(String title, String link) {
        Intent intent = new Intent().putExtra("bundle_title", title).putExtra("bundle_path", link);
        return TopicsTest.start(ExAtivity.class, intent);
    }

    @Test
    public void aLocalBundleListsItsItemsAndEachTapOpensItsTarget() throws Exception {
        // ExerciseServer.link wraps the served bundle URL in the form that ExAtivity accepts as
        // "bundle_path".
        ExAtivity bundle = openBundle("Local", ExerciseServer.link(server.base() + "bundle.json"));
        TopicsTest.waitFor(() -> bundle.items != null);
        assertEquals(3, bundle.items.size());
        assertEquals(3, bundle.listView.getAdapter().getCount());
        assertEquals(View.GONE, bundle.progressBar.getVisibility());
        assertEquals("Cụm từ: Chào hỏi", ((ExItem) bundle.items.get(1)).title);

        // The three items lead to different targets: position 0 opens a page in ExDetail, 1 opens
        // ExPhraseDetail with an id, and 2 fires a view intent for a video.
        bundle.listView.performItemClick(null, 0, 0);
        Intent page = shadowOf(bundle).getNextStartedActivity();
        assertEquals(ExDetail.class.getName(), page.getComponent().getClassName());
        assertEquals(server.base() + "greeting.html", page.getStringExtra("bundle_path"));
        ExDetail detail = TopicsTest.start(ExDetail.class, page);
        // The page is fetched in the background, so the test waits until the WebView has received
        // data through loadDataWithBaseURL.
        TopicsTest.waitFor(() -> shadowOf(detail.webView).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(detail.webView).getLastLoadDataWithBaseURL().data.contains("你好"));
        assertEquals(View.GONE, detail.progressBar.getVisibility());

        bundle.listView.performItemClick(null, 1, 1);
        Intent phrases = shadowOf(bundle).getNextStartedActivity();
        assertEquals(ExPhraseDetail.class.getName(), phrases.getComponent().getClassName());
        assertEquals(2, phrases.getIntExtra("bundle_id", 0));

        bundle.listView.performItemClick(null, 2, 2);
        Intent video = shadowOf(bundle).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("vnd.youtube:exampleVideoId", video.getDataString());
    }

    @Test
    public void aStoredBundleReachesExAtivityAndStaysEmptyOfflineItToasts() throws Exception {
        // Opened with an empty intent, ExListAtivity lists its stored bundles and needs no server.
        ExListAtivity list = TopicsTest.start(ExListAtivity.class, new Intent());
        assertEquals(3, list.listView.getAdapter().getCount());
        list.listView.performItemClick(null, 0, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ExAtivity.class.getName(), next.getComponent().getClassName());
        assertEquals(((ExItem) list.items.get(0)).link, next.getStringExtra("bundle_path"));

        ExAtivity bundle = TopicsTest.start(ExAtivity.class, next);
        // A fixed wait is used instead of waitFor because the expected result is that nothing
        // arrives. The items stay null and the screen stays open.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(bundle.items);
        assertTrue(!bundle.isFinishing());

        ConnectivityManager cm = (ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE);
        // ConnectivityManager is read under ACCESS_NETWORK_STATE. A null active network makes the
        // list treat the device as offline, so the tap starts nothing and shows a toast.
        shadowOf(list.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE);
        shadowOf(cm).setActiveNetworkInfo(null);
        list.listView.performItemClick(null, 1, 1);
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
    }
}
