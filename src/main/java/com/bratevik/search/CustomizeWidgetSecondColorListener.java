/*
 * Opens the color picker for the widget foreground, passing the current fgColor under "preColor".
 * Request code 1 sets it apart from the background picker, which uses 0.
 */
package com.bratevik.search;

import android.content.Intent;
import android.view.View;

class CustomizeWidgetSecondColorListener implements View.OnClickListener {
    final CustomizeWidget widget;

    CustomizeWidgetSecondColorListener(CustomizeWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(widget.getApplicationContext(), ColorPicker.class);
        intent.putExtra("preColor", widget.fgColor);
        widget.startActivityForResult(intent, 1);
    }
}
