/*
 * Cancels the color picker: it sets a canceled result and then closes, so the caller receives no
 * color.
 */
package com.bratevik.search;

import android.app.Activity;
import android.view.View;

class ColorPickerCancelListener implements View.OnClickListener {
    final ColorPicker picker;

    ColorPickerCancelListener(ColorPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        picker.setResult(Activity.RESULT_CANCELED);
        picker.finish();
    }
}
