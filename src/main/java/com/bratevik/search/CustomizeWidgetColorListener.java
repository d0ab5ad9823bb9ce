/*
 * Opens the color picker for the widget background, passing the current bgColor under "preColor".
 * Request code 0 sets it apart from the foreground picker, which uses 1.
 */
package com.bratevik.search;

import android.content.Intent;
import android.view.View;

class CustomizeWidgetColorListener implements View.OnClickListener {
    final CustomizeWidget widget;

    CustomizeWidgetColorListener(CustomizeWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(widget.getApplicationContext(), ColorPicker.class);
        intent.putExtra("preColor", widget.bgColor);
        widget.startActivityForResult(intent, 0);
    }
}
