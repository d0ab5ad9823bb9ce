/*
 * Robolectric tests for WebViewActivity, each started on one fixed page. They drive its WebView
 * through ShadowWebView callbacks and counters, press menu items and back, and use the search bar
 * and engine spinner. They then check loading state, progress, history moves and launched intents.
 */
package com.bratevik.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.SearchView;
import android.widget.Spinner;

import com.bratevik.search.utils.SearchEngineReader;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private static final String PAGE = "https://example.org/a";

    /**
     * Builds and sets up the activity with PAGE as its intent data; tests rely on that URL being
     * loaded first.
     */
    private static WebViewActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .setData(Uri.parse(PAGE));
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void browsesThePageAndItsMenu() {
        WebViewActivity activity = start();
        ShadowWebView web = shadowOf(activity.webView);
        assertEquals(PAGE, web.getLastLoadedUrl());

        // The WebView never loads anything here, so page start and progress are fired by hand
        // through the registered clients.
        web.getWebViewClient().onPageStarted(activity.webView, PAGE, null);
        web.getWebChromeClient().onProgressChanged(activity.webView, 40);
        assertTrue(activity.loading);
        assertEquals(40, activity.progressBar.getProgress());
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        web.getWebViewClient().onPageFinished(activity.webView, PAGE);
        assertFalse(activity.loading);
        assertEquals(View.INVISIBLE, activity.progressBar.getVisibility());
        // After a finished load the action bar title is expected to mirror the WebView's title.
        assertEquals(activity.webView.getTitle(), activity.getSupportActionBar().getTitle());

        // SwipeRefreshLayout exposes no getter for its listener, so the private field is read to
        // trigger a refresh as a swipe would.
        SwipeRefreshLayout.OnRefreshListener swipe =
                ReflectionHelpers.getField(activity.swipeRefresh, "mListener");
        swipe.onRefresh();
        assertEquals(1, web.getReloadInvocations());

        shadowOf(activity).clickMenuItem(R.id.wvBrowser);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(PAGE, open.getDataString());
        shadowOf(activity).clickMenuItem(R.id.wvShare);
        // Sharing goes through a chooser, so the real SEND intent is unwrapped from its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(PAGE, share.getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(activity).clickMenuItem(R.id.wvExit);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backStopsALoadThenGoesBackThenLeaves() {
        WebViewActivity activity = start();
        ShadowWebView web = shadowOf(activity.webView);
        // Two history entries give the WebView something to go back to from b.
        web.pushEntryToHistory(PAGE);
        web.pushEntryToHistory("https://example.org/b");
        web.getWebViewClient().onPageStarted(activity.webView, "https://example.org/b", null);

        // While a page is loading, the first back press only stops the load: loading clears and
        // goBack is not called.
        activity.onBackPressed();
        assertFalse(activity.loading);
        assertEquals(0, web.getGoBackInvocations());
        // With the load stopped, back navigates history instead of leaving, landing on PAGE.
        activity.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertEquals(PAGE, activity.webView.getUrl());
        assertFalse(activity.isFinishing());

        shadowOf(activity).clickMenuItem(R.id.wvForward);
        assertEquals(1, web.getGoForwardInvocations());
        // The last of these back presses finds no history left to use and finishes the activity.
        activity.onBackPressed();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchesFromTheBarWithTheChosenEngine() throws Exception {
        WebViewActivity activity = start();
        // Starting the activity is expected to leave engines.xml in the files directory.
        assertTrue(new File(activity.getFilesDir(), "engines.xml").exists());
        List<SearchEngine> bundled =
                SearchEngineReader.readEngines(activity.getAssets().open("default.xml"));
        Spinner spinner = activity.findViewById(R.id.wvEngines);
        assertEquals(bundled.size(), spinner.getCount());

        spinner.setSelection(1);
        SearchView bar = activity.findViewById(R.id.wvSearchView);
        bar.setQuery("a b&c", true);
        // Expected URL is the engine's getName value followed by the percent-encoded query: space
        // becomes %20 and & becomes %26, giving a%20b%26c.
        String searched = bundled.get(1).getName() + "a%20b%26c";
        assertEquals(searched, shadowOf(activity.webView).getLastLoadedUrl());

        bar.setQuery("", false);
        // An empty submit must not load anything, so the last loaded URL stays the earlier search.
        activity.onQueryTextSubmit("");
        assertEquals(searched, shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void searchItemShowsAndHidesTheBar() {
        WebViewActivity activity = start();
        View bar = activity.findViewById(R.id.wvSearchLayout);
        // A second of looper time lets any pending animation finish before visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, bar.getVisibility());

        shadowOf(activity).clickMenuItem(R.id.wvSearch);
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Once the show animation settles, the bar sits at zero translation.
        assertEquals(0f, bar.getTranslationY(), 0f);

        shadowOf(activity).clickMenuItem(R.id.wvSearch);
        // Hiding is only checked after the looper has run, as the bar turns GONE after its
        // animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, bar.getVisibility());
    }
}
