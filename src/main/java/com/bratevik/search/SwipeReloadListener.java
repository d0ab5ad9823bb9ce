package com.bratevik.search;

import android.support.v4.widget.SwipeRefreshLayout;

class SwipeReloadListener implements SwipeRefreshLayout.OnRefreshListener {
    final WebViewActivity activity;

    SwipeReloadListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (activity.webView != null) {
            // Reloads only once the view has a URL. Progress reaching 100 ends the refresh
            // spinner; with nothing to reload it ends here.
            if (activity.webView.getUrl() != null) {
                activity.webView.reload();
            } else {
                activity.swipeRefresh.setRefreshing(false);
            }
        }
    }
}
