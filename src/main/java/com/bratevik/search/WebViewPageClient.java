/*
 * Tracks page start and finish for the activity. Start sets the loading flag that onBackPressed
 * checks to choose between stopping a load and going back. Finish clears the flag, resets and
 * hides the progress bar, and shows the page title in the action bar.
 */
package com.bratevik.search;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewPageClient extends WebViewClient {
    final WebViewActivity activity;

    WebViewPageClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        activity.getSupportActionBar().setTitle(webView.getTitle());
        activity.progressBar.setProgress(0);
        activity.progressBar.setVisibility(View.INVISIBLE);
        activity.loading = false;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        activity.loading = true;
    }
}
