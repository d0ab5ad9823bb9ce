/*
 * Forwards a dialog click to the fragment's listener, passing the engine at the stored index,
 * whether the clicked index is 1, and true.
 */
package com.bratevik.search;

import android.content.DialogInterface;

class EngineChoiceDialogListener implements DialogInterface.OnClickListener {
    final MainActivity.EngineListFragment owner;
    final int index;

    EngineChoiceDialogListener(MainActivity.EngineListFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.listener.onEngineSelected(owner.engines.get(index), i == 1, true);
    }
}
