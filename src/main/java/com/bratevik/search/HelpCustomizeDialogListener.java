/*
 * Opens the engine customization screen from the help flow with request code 0, whichever dialog
 * button was pressed, leaving the help activity open underneath.
 */
package com.bratevik.search;

import android.content.DialogInterface;
import android.content.Intent;

class HelpCustomizeDialogListener implements DialogInterface.OnClickListener {
    final HelpActivity activity;

    HelpCustomizeDialogListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent customize = new Intent(activity, CustomizeEngines.class);
        activity.startActivityForResult(customize, 0);
    }
}
