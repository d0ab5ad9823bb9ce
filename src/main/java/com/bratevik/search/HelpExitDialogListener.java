/*
 * Closes the help activity from a dialog, whichever button was pressed.
 */
package com.bratevik.search;

import android.content.DialogInterface;

class HelpExitDialogListener implements DialogInterface.OnClickListener {
    final HelpActivity activity;

    HelpExitDialogListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
