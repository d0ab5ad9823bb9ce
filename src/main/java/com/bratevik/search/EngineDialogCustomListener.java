package com.bratevik.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class EngineDialogCustomListener implements View.OnClickListener {
    final EngineDialog dialog;

    EngineDialogCustomListener(EngineDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String name = dialog.nameView.getText().toString();
        String url = dialog.urlView.getText().toString();
        // Both are needed for an engine, so an empty field returns nothing.
        if (name.length() == 0 || url.length() == 0) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("url", url);
        // edit=true makes the typed engine editable later.
        intent.putExtra("edit", true);
        dialog.setResult(Activity.RESULT_OK, intent);
        dialog.finish();
    }
}
