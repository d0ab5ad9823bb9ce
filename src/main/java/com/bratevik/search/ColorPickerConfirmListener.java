/*
 * Confirms the color picker by packing its current alpha, hue, saturation and value into one color
 * int, returning it under "color" with an OK result, and closing.
 */
package com.bratevik.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

class ColorPickerConfirmListener implements View.OnClickListener {
    final ColorPicker picker;

    ColorPickerConfirmListener(ColorPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        Intent result = new Intent();
        int color = Color.HSVToColor(picker.alpha,
                new float[] {
                        picker.hue,
                        picker.saturation,
                        picker.value
                }
        );
        result.putExtra("color", color);
        // setResult has to run before finish, or the caller does not receive the result.
        picker.setResult(Activity.RESULT_OK, result);
        picker.finish();
    }
}
