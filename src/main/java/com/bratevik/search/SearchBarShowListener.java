/*
 * Listener for the animation that slides the search bar into view in WebViewActivity. Only the
 * start callback acts, making the given view visible so that the slide can be seen; end, cancel
 * and repeat leave the view as the animation left it.
 */
package com.bratevik.search;

import android.animation.Animator;
import android.view.View;

/**
 * Runs as the search bar slides in.
 */
class SearchBarShowListener implements Animator.AnimatorListener {
    final WebViewActivity activity;
    final View view;

    SearchBarShowListener(WebViewActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // The bar is GONE after hiding, so it must be laid out again before the slide shows it.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {

    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
