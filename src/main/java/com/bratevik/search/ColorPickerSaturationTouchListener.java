/*
 * Turns touches on the saturation-value area into two components, each as a fraction of the view's
 * size. Horizontal position sets value and vertical position sets saturation, then the preview is
 * recolored with the current hue and alpha.
 */
package com.bratevik.search;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class ColorPickerSaturationTouchListener implements View.OnTouchListener {
    final ColorPicker picker;

    ColorPickerSaturationTouchListener(ColorPicker picker) {
        this.picker = picker;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float x = motionEvent.getX();
                // For example, x = 50 on a 200-pixel-wide view gives value 0.25; y = 0 gives
                // saturation 0 and y equal to the height gives 1.
                picker.value = x / picker.mainView.getWidth();
                float y = motionEvent.getY();
                picker.saturation = y / picker.mainView.getHeight();
                picker.previewView.setBackgroundColor(
                        Color.HSVToColor(
                                picker.alpha,
                                new float[] {
                                        picker.hue,
                                        picker.saturation,
                                        picker.value
                                }
                        )
                );
                break;
        }
        return true;
    }
}
