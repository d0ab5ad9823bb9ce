/*
 * Opens Customize for a tapped category with request code 1. It passes the category, found through
 * the adapter's item id rather than the raw position, as "engines" and the row position as "id".
 */
package com.bratevik.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class CustomizeEnginesItemClickListener implements AdapterView.OnItemClickListener {
    final CustomizeEngines engines;

    CustomizeEnginesItemClickListener(CustomizeEngines engines) {
        this.engines = engines;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(engines.getApplicationContext(), Customize.class);
        intent.putExtra("engines", engines.categories.get((int) engines.categoryAdapter.getItemId(position)));
        intent.putExtra("id", position);
        engines.startActivityForResult(intent, 1);
    }
}
