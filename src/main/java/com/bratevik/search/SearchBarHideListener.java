/*
 * Listens to the search bar's slide-out animation. When it ends, the bar is set to GONE so it
 * stops taking layout space; start, cancel and repeat do nothing.
 */
package com.bratevik.search;

import android.animation.Animator;
import android.view.View;

class SearchBarHideListener implements Animator.AnimatorListener {
    final WebViewActivity activity;
    final View view;

    SearchBarHideListener(WebViewActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
