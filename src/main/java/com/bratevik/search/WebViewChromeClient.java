/*
 * Mirrors page-load progress onto the activity's progress bar, showing the bar on each update. At
 * 100 it ends the swipe-refresh spinner, resets the bar to 0 and hides it.
 */
package com.bratevik.search;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewChromeClient extends WebChromeClient {
    final WebViewActivity activity;

    WebViewChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);
        activity.progressBar.setProgress(progress);
        activity.progressBar.setVisibility(View.VISIBLE);
        if (progress == 100) {
            activity.swipeRefresh.setRefreshing(false);
            activity.progressBar.setProgress(0);
            activity.progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
