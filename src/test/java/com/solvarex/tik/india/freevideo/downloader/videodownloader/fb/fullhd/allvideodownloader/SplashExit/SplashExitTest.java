/*
 * Robolectric tests cover the splash, exit and thank-you screens and the app lists they share
 * through static AppData fields. clearAppData resets those fields before each test, so lists from
 * an earlier test never show. Network paths go through adManager.trackEvent against a
 * MockWebServer, and the tests poll with waitFor until the results reach the main looper;
 * offline() removes the active network to reach the offline branches. Where a screen works on a
 * timer, the looper clock is moved forward by a set amount, and results from exit screens are
 * handed back by hand.
 */
package com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.SplashExit;

import static com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.Screens.offline;
import static com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.Screens.show;
import static com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.R;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.SplashExit.activities.S_ExitActivity;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.SplashExit.activities.S_FirstSplashActivity;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.SplashExit.activities.S_SecondSplashActivity;
import com.solvarex.tik.india.freevideo.downloader.videodownloader.fb.fullhd.allvideodownloader.SplashExit.activities.S_ThankyouActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.store.PrefsAppListAdapter;
import data.AppData;
import model.AppItem;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class SplashExitTest {
    /**
     * A two-app response with both links; tests check that the pager gets 2 pages, that the raw
     * JSON is cached and that privacy_link and ac_link are copied into AppData.
     */
    static final String APPS = "{\"privacy_link\":\"https://example.org/privacy\",\"ac_link\":\"https://example.org/more\","
            + "\"data\":[{\"name\":\"One\",\"rate\":\"4.5\",\"iconUrl\":\"https://example.org/1.png\",\"link\":\"https://example.org/one\"},"
            + "{\"name\":\"Two\",\"rate\":\"4.0\",\"iconUrl\":\"https://example.org/2.png\",\"link\":\"https://example.org/two\"}]}";

    /**
     * A new server per test instance, shut down in stopServer.
     */
    MockWebServer server = new MockWebServer();

    @Before
    public void clearAppData() {
        // These statics outlive each test, so an app added by one test would otherwise show up in
        // the next.
        AppData.apps = new ArrayList<>();
        AppData.featuredApps = new ArrayList<>();
        AppData.privacyLink = null;
        AppData.acLink = null;
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    void tapCarousel(S_SecondSplashActivity activity, int position) {
        RecyclerView carousel = activity.findViewById(R.id.dsv_clicks);
        carousel.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.container).performClick();
        // Moves the looper clock forward 350 ms, so anything the tap schedules within that time
        // runs; a plain idle() runs only tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
    }

    @Test
    public void carouselShowsFiveItemsAndPrivacyOfflineShowsToast() {
        S_SecondSplashActivity activity = show(S_SecondSplashActivity.class);
        // The carousel always holds five fixed entries, whether or not any app list has loaded.
        assertEquals(5, ((RecyclerView) activity.findViewById(R.id.dsv_clicks)).getAdapter().getItemCount());
        offline();
        tapCarousel(activity, 2);
        assertEquals("Please Check Internet Connection", ShadowToast.getTextOfLatestToast());
        // Offline, the tap at position 2 shows only a toast and starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void carouselShareSendsBannerAndStoreLink() {
        S_SecondSplashActivity activity = show(S_SecondSplashActivity.class);
        tapCarousel(activity, 3);
        // The started intent is a wrapper carrying the real SEND intent under EXTRA_INTENT, which
        // is unwrapped here.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
        // A content scheme means the banner image is shared through the FileProvider, not as a
        // file path.
        assertEquals("content", ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    }

    @Test
    public void trackEventFillsPagerAndCachesJson() throws Exception {
        server.enqueue(new MockResponse().setBody(APPS));
        S_SecondSplashActivity activity = show(S_SecondSplashActivity.class);
        // With false, the response fills the splash pager;
        // exitListSurvivesNetworkChangeAndShowsOnExit passes true and waits for
        // AppData.featuredApps instead.
        activity.adManager.trackEvent(activity, server.url("/apps").toString(), false);
        // The request finishes off the main thread and the adapter is set later, so the test polls
        // until it exists.
        waitFor(() -> activity.appListPager.getAdapter() != null);
        assertEquals(2, activity.appListPager.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.moreAppsLayout.getVisibility());
        assertEquals("Two", new JSONObject(AppData.getStoredString(activity, "splash_json")).getJSONArray("data").getJSONObject(1).getString("name"));
        assertEquals("https://example.org/privacy", AppData.privacyLink);
        assertEquals(0, activity.appListPager.getCurrentItem());
        // After 1500 ms on the clock the pager has moved from page 0 to page 1 by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(1, activity.appListPager.getCurrentItem());
    }

    @Test
    public void failedFetchHidesMoreApps() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        S_SecondSplashActivity activity = show(S_SecondSplashActivity.class);
        // Forced visible first, so hiding it after the 500 response can be observed.
        activity.moreAppsLayout.setVisibility(View.VISIBLE);
        activity.adManager.trackEvent(activity, server.url("/apps").toString(), false);
        waitFor(() -> activity.moreAppsLayout.getVisibility() == View.GONE);
    }

    @Test
    public void firstSplashListsAppsAndOpensTheirLinks() {
        // S_FirstSplashActivity builds its list from AppData.apps as it stands when shown, so the
        // item is added before show.
        AppData.apps.add(new AppItem("One", "4.5", "https://example.org/1.png", "https://example.org/one"));
        S_FirstSplashActivity activity = show(S_FirstSplashActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_apps);
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("https://example.org/one", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.btn_start).performClick();
        // The start button moves on to the second splash screen.
        assertEquals(S_SecondSplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void receiverOfflineShowsStoredList() {
        S_SecondSplashActivity activity = show(S_SecondSplashActivity.class);
        // Saved after show, so the list can only come from the broadcast handler reading the
        // "splash_json" cache.
        AppData.saveString(activity, "splash_json", APPS);
        offline();
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // sendBroadcast only queues delivery; idling runs the registered receiver.
        shadowOf(Looper.getMainLooper()).idle();
        // Offline, the receiver rebuilds the pager from the cached JSON and sets acLink from it as
        // well.
        assertEquals(2, activity.appListPager.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.moreAppsLayout.getVisibility());
        assertEquals("https://example.org/more", AppData.acLink);
    }

    @Test
    public void backOpensExitAndYesClosesWithThankYou() {
        S_SecondSplashActivity second = show(S_SecondSplashActivity.class);
        second.onBackPressed();
        // Back starts the exit screen for a result, so the intent is taken from the for-result
        // record.
        Intent exitIntent = shadowOf(second).getNextStartedActivityForResult().intent;
        S_ExitActivity exit = show(exitIntent);
        exit.findViewById(R.id.btn_yes).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(exit).getResultCode());
        assertEquals(S_ThankyouActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exit.isFinishing());
        // Robolectric doesn't pass the exit screen's result back by itself, so it is delivered
        // here; RESULT_OK must finish the second splash too.
        shadowOf(second).receiveResult(exitIntent, Activity.RESULT_OK, null);
        assertTrue(second.isFinishing());
    }

    @Test
    public void exitListSurvivesNetworkChangeAndShowsOnExit() {
        server.enqueue(new MockResponse().setBody(APPS));
        S_SecondSplashActivity second = show(S_SecondSplashActivity.class);
        second.adManager.trackEvent(second, server.url("/exit").toString(), true);
        // featuredApps reaching 2 shows that the exit request has been parsed.
        waitFor(() -> AppData.featuredApps.size() == 2);
        // Request events can come from Volley's worker threads, so the set must be thread-safe.
        Set<Request<?>> pending = ConcurrentHashMap.newKeySet();
        // The listener is added after the first fetch has finished, so it tracks only requests
        // queued from the broadcast onward; if none are queued, the wait below ends at once.
        second.adManager.queue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                pending.add(request);
            } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                pending.remove(request);
            }
        });
        second.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // Waits until every request the network change started has finished, so the exit screen
        // shows the list as it stands after any refetch.
        waitFor(pending::isEmpty);
        second.onBackPressed();
        S_ExitActivity exit = show(shadowOf(second).getNextStartedActivityForResult().intent);
        // The exit screen still shows both featured apps after the connectivity change.
        assertEquals(2, ((RecyclerView) exit.findViewById(R.id.rv_apps)).getAdapter().getItemCount());
    }

    @Test
    public void thankYouButtons() {
        S_ThankyouActivity activity = show(S_ThankyouActivity.class);
        activity.findViewById(R.id.ty_rate).performClick();
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        // AppData.acLink is still null from clearAppData when More is tapped, and the toast text
        // must match exactly.
        activity.findViewById(R.id.ty_more).performClick();
        assertEquals("Please Check Internet Connenction", ShadowToast.getTextOfLatestToast());
        AppData.privacyLink = "https://example.org/privacy";
        activity.findViewById(R.id.ty_privacy).performClick();
        Activity web = show(shadowOf(activity).getNextStartedActivity());
        // The web screen's WebView is the first child of the content view.
        WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.org/privacy", shadowOf(page).getLastLoadedUrl());
        activity.findViewById(R.id.ty_no).performClick();
        assertEquals(S_FirstSplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A fresh instance is used for the Yes button, which must finish the screen.
        S_ThankyouActivity again = show(S_ThankyouActivity.class);
        again.findViewById(R.id.ty_yes).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void prefsAdapterShowsNewTagUntilLinkOpened() {
        S_ExitActivity activity = show(S_ExitActivity.class);
        ArrayList<AppItem> apps = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            apps.add(new AppItem("App" + i, "4", "https://example.org/" + i + ".png", "https://example.org/app" + i));
        }
        PrefsAppListAdapter adapter = new PrefsAppListAdapter(activity, apps, R.layout.s_applist_item);
        // The key "link3" doesn't match row 1, yet row 1's tag must hide because its link is among
        // the stored values.
        adapter.prefs.edit().putString("link3", apps.get(1).link).commit();
        FrameLayout parent = new FrameLayout(activity);
        // One holder is reused for every row, so each bind has to set the tag's visibility in both
        // directions.
        PrefsAppListAdapter.PrefsAppViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        // Row 6 also expects GONE, although this test stores nothing for it.
        int[] expected = {View.VISIBLE, View.GONE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE};
        for (int i = 0; i < 7; i++) {
            adapter.onBindViewHolder(holder, i);
            assertEquals("row " + i, expected[i], holder.newTagView.getVisibility());
        }
        adapter.onBindViewHolder(holder, 0);
        // Opening row 0's link must mark it as seen, so the rebind below hides its tag.
        holder.itemView.performClick();
        assertEquals("https://example.org/app0", shadowOf(activity).getNextStartedActivity().getDataString());
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.newTagView.getVisibility());
    }
}
