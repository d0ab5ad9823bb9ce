/*
 * Opens the EngineDialog activity from Customize with request code 0, so the chosen engine comes
 * back to Customize's onActivityResult.
 */
package com.bratevik.search;

import android.content.Intent;
import android.view.View;

class CustomizeAddEngineListener implements View.OnClickListener {
    final Customize customize;

    CustomizeAddEngineListener(Customize customize) {
        this.customize = customize;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(customize, EngineDialog.class);
        customize.startActivityForResult(intent, 0);
    }
}
