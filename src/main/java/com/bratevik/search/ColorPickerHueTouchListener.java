/*
 * Turns touches on the hue bar into a hue. The vertical position is scaled to degrees across the
 * bar's height, then the saturation-value area is redrawn and the preview recolored.
 */
package com.bratevik.search;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class ColorPickerHueTouchListener implements View.OnTouchListener {
    final ColorPicker picker;

    ColorPickerHueTouchListener(ColorPicker picker) {
        this.picker = picker;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float y = motionEvent.getY();
                // For example, y = 150 on a 300-pixel bar gives 360 * 150 / 300 = 180; the result
                // is truncated to int with no clamping, so drags past the ends go below 0 or above
                // 360.
                picker.hue = (int) (360 * y / picker.hueView.getHeight());
                picker.drawSaturationValue(picker.hue);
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
        // Returning true on ACTION_DOWN is what keeps the following ACTION_MOVE events coming to
        // this listener.
        return true;
    }
}
