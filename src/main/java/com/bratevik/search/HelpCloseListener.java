/*
 * Closes the help activity when its close button is clicked.
 */
package com.bratevik.search;

import android.view.View;

class HelpCloseListener implements View.OnClickListener {
    final HelpActivity activity;

    HelpCloseListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
