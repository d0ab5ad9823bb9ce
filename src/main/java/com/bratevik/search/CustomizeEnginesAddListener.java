/*
 * Opens Customize from the category list with request code 0 and no extras, unlike the item-click
 * path, which uses code 1 with extras.
 */
package com.bratevik.search;

import android.content.Intent;
import android.view.View;

class CustomizeEnginesAddListener implements View.OnClickListener {
    final CustomizeEngines engines;

    CustomizeEnginesAddListener(CustomizeEngines engines) {
        this.engines = engines;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(engines, Customize.class);
        engines.startActivityForResult(intent, 0);
    }
}
