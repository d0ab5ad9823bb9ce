/*
 * Returns the tapped engine to whoever started EngineDialog, with an OK result and "edit" set to
 * false, then closes the dialog.
 */
package com.bratevik.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class EngineDialogItemClickListener implements AdapterView.OnItemClickListener {
    final EngineDialog dialog;

    EngineDialogItemClickListener(EngineDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // getUrl returns the name field and getName the url field, so "name" carries the engine's
        // name and "url" carries its url.
        intent.putExtra("name", dialog.engines.get(position).getUrl());
        intent.putExtra("url", dialog.engines.get(position).getName());
        intent.putExtra("edit", false);
        dialog.setResult(Activity.RESULT_OK, intent);
        dialog.finish();
    }
}
