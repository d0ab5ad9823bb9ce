/*
 * Shows web pages in a WebView under a toolbar with a slide-away search bar and an engine spinner.
 * onCreate binds the views, installs WebViewChromeClient for progress and WebViewPageClient for
 * the loading flag and title, loads the engine list and opens the starting intent's URL. The
 * engine list comes from engines.xml in the app's files directory. A submitted query becomes a URL
 * through the spinner's selected engine and is loaded in the same view. The package-private fields
 * are shared with those helper classes and SwipeReloadListener.
 */
package com.bratevik.search;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.Spinner;

import com.bratevik.search.utils.SearchEngineReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

/**
 * An activity with a web view and a search bar for browsing
 * pages and searching with the configured engines.
 */
public class WebViewActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    WebView webView;
    ProgressBar progressBar;
    SwipeRefreshLayout swipeRefresh;
    private Spinner engineSpinner;
    private List<SearchEngine> engines;
    private SearchView searchView;
    /**
     * Starts true so that the single toggle in onCreate hides the bar; the first search menu tap
     * then slides it back in.
     */
    private boolean searchBarVisible = true;
    /**
     * WebViewPageClient sets this when a page starts and clears it on finish, and back press
     * clears it after stopping a load.
     */
    boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        engineSpinner = (Spinner) findViewById(R.id.wvEngines);
        searchView = (SearchView) findViewById(R.id.wvSearchView);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.refreser);

        swipeRefresh.setOnRefreshListener(new SwipeReloadListener(this));

        setupWebView();
        loadEngines();

        // Must run after the views are bound; because searchBarVisible starts true, this animates
        // the bar out, so the screen opens with it hidden.
        toggleSearchBar();

        // The page to open comes from the intent's data URI, as a string.
        if (getIntent() != null) {
            String url = getIntent().getDataString();
            webView.loadUrl(url);
        }
    }

    /**
     * Sets the web view's clients and enables JavaScript.
     */
    private void setupWebView() {
        webView.setWebChromeClient(new WebViewChromeClient(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewPageClient(this));
    }

    @Override
    public void onBackPressed() {
        // While a page loads, back stops the load and clears the progress bar and refresh spinner
        // instead of leaving. Otherwise it steps back in history, and only with no history left
        // does it close the activity.
        if (loading) {
            webView.stopLoading();
            progressBar.setProgress(0);
            progressBar.setVisibility(View.INVISIBLE);
            loading = false;
            swipeRefresh.setRefreshing(false);
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.webview_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.wvSearch:
                toggleSearchBar();
                break;
            case R.id.wvForward:
                if (webView.canGoForward()) {
                    webView.goForward();
                }
                break;
            case R.id.wvBrowser:
                // Hands the current page's URL to another app that can view it.
                Intent open = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(webView.getUrl()));
                startActivity(open);
                break;
            case R.id.wvShare:
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.setType("text/*");
                // Shares the current page's URL as text through the system chooser.
                share.putExtra(Intent.EXTRA_TEXT, webView.getUrl());
                startActivity(Intent.createChooser(share, "Share via"));
                break;
            case R.id.wvExit:
                finish();
                break;
        }
        // Every item, handled or not, still reaches the superclass call, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Animates the slide in/out of search bar.
     */
    private void toggleSearchBar() {
        searchBarVisible = !searchBarVisible;
        View searchBar = findViewById(R.id.wvSearchLayout);
        if (searchBarVisible) {
            // translationY is in pixels, so the bar slides between 64 pixels above its place and
            // its place; showing goes from -64 to 0, hiding the reverse.
            ObjectAnimator animator = ObjectAnimator.ofFloat(searchBar, "translationY", -64, 0);
            animator.addListener(new SearchBarShowListener(this, searchBar));
            animator.start();
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(searchBar, "translationY", 0, -64);
            animator.addListener(new SearchBarHideListener(this, searchBar));
            animator.start();
        }
    }

    /**
     * Loads search engines from the engine list xml file,
     * copying the bundled defaults first if it doesn't exist.
     */
    private void loadEngines() {
        engines = new ArrayList<>();
        List<String> names = new ArrayList<>();
        File file = new File(getFilesDir(), "engines.xml");
        // On first run the bundled default.xml asset is copied to engines.xml; a failed copy is
        // only printed.
        if (!file.exists()) {
            try {
                SearchEngineReader.copy(getAssets().open("default.xml"),
                        new FileOutputStream(new File(getFilesDir().getPath() + "/engines.xml")));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            // If reading throws, engines stays the empty list made above and the spinner gets no
            // adapter.
            engines = SearchEngineReader.readEngines(new FileInputStream(file));
            for (SearchEngine engine : engines) {
                // Names are added in list order, so a spinner position is also an index into
                // engines.
                names.add(engine.getUrl());
            }
            engineSpinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, names));
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
        // The query listener is registered even when loading failed.
        searchView.setOnQueryTextListener(this);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // The text is read back from the search view itself, and an empty query loads nothing.
        query = searchView.getQuery().toString();
        if (query.length() != 0) {
            // This keeps a spinner position beyond the engine list from indexing past it.
            if (engineSpinner.getSelectedItemPosition() < engines.size()) {
                Uri uri = SearchEngine.buildSearchUri(
                        engines.get(engineSpinner.getSelectedItemPosition()),
                        query
                );
                webView.loadUrl(uri.toString());
            }
        }
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves text changes to the SearchView's default handling.
        return false;
    }
}
