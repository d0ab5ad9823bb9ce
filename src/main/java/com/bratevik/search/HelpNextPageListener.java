/*
 * Advances the help pager one page with animation, except on the page at index 2. There the next
 * index would be 3, so the customize prompt is shown instead.
 */
package com.bratevik.search;

import android.view.View;

class HelpNextPageListener implements View.OnClickListener {
    final HelpActivity activity;

    HelpNextPageListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.pager.getCurrentItem() + 1 == 3) {
            activity.showCustomizePrompt();
        } else {
            activity.pager.setCurrentItem(activity.pager.getCurrentItem() + 1, true);
        }
    }
}
