/*
 * Checks NewsListActivity against a MockWebServer. Each test points rainnews.url at the server,
 * queues responses, launches the activity, and then compares the rendered rows, the recorded
 * requests and the jsonList string in the offline_data preferences. AsyncTask work runs inline, so
 * the fetch has finished or failed before the rows are read.
 */
package com.garsavo.apps.rain.chennai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

@RunWith(RobolectricTestRunner.class)
public class NewsListActivityTest {

    /**
     * The cache holds a bare JSON array of items, without the rain_news wrapper that the server
     * response uses.
     */
    private static final String CACHE = "[" + item("Low", "Cached drizzle", "2026-12-01 08:00:00") + "]";
    private static final List<String> CACHED_ROWS = Collections.singletonList("Low | Cached drizzle | 2026-12-01 08:00:00");

    private final MockWebServer server = new MockWebServer();

    private static String item(String priority, String description, String date) {
        // Builds one feed item in the exact text form that the saved cache is expected to contain,
        // so the test can search for it with contains.
        return "{\"news_priority\":\"" + priority + "\",\"news_description\":\"" + description + "\",\"date_to_show \":\"" + date + "\"}";
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("offline_data", Context.MODE_PRIVATE);
    }

    @Before
    public void setUp() throws Exception {
        server.start();
        // The URL can only be set after start, because the port is known only then. ApiClient
        // reads the property at each call.
        System.setProperty("rainnews.url", server.url("/").toString());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void showsLatestNewsNewestFirstAndSavesIt() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"rain_news\":[" + item("Medium", "Roads flooded", "2026-12-10 09:00:00") + ","
                + item("Low", "Light drizzle", "2026-12-09 23:59:59") + "," + item("High", "Heavy rain tonight", "2026-12-11 06:00:00") + "]}"));

        // Items arrive in Medium, Low, High order and are expected newest first, so the rows must
        // follow the date field rather than arrival order.
        assertEquals(Arrays.asList("High | Heavy rain tonight | 2026-12-11 06:00:00", "Medium | Roads flooded | 2026-12-10 09:00:00",
                "Low | Light drizzle | 2026-12-09 23:59:59"), LaunchNewsList.rows(Robolectric.setupActivity(NewsListActivity.class)));
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/rainnews/rainnews.json", request.getPath());
        assertTrue(prefs().getString("jsonList", "").contains(item("Medium", "Roads flooded", "2026-12-10 09:00:00")));
    }

    @Test
    public void failedFetchKeepsTheCachedFeed() {
        prefs().edit().putString("jsonList", CACHE).commit();
        // There are three failures: an HTTP 500, a body that is not JSON, and a connection dropped
        // before any response.
        for (MockResponse failure : Arrays.asList(new MockResponse().setResponseCode(500), new MockResponse().setBody("not json"),
                new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START))) {
            server.enqueue(failure);
            // The seeded cache persists across loop passes, so each new launch must show it and
            // leave the stored string unchanged.
            assertEquals(CACHED_ROWS, LaunchNewsList.rows(Robolectric.setupActivity(NewsListActivity.class)));
            assertEquals(CACHE, prefs().getString("jsonList", null));
        }
        // Exactly one request per launch means no failure triggered a retry.
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void offlineShowsTheCacheAndAsksToConnect() {
        prefs().edit().putString("jsonList", CACHE).commit();
        // With a null active network the activity sees no connection, and it is expected to show
        // the cache without sending any request.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        assertEquals(CACHED_ROWS, LaunchNewsList.rows(Robolectric.setupActivity(NewsListActivity.class)));
        assertEquals("Please Connect to the Internet", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void backFinishesTheScreen() {
        // A queued 404 gives the launch's fetch an answer, so the server does not hold the request
        // open.
        server.enqueue(new MockResponse().setResponseCode(404));
        NewsListActivity activity = Robolectric.setupActivity(NewsListActivity.class);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
