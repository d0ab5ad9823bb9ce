/*
 * Handles changes on the color picker's alpha seek bar. Each progress change becomes the picker's
 * alpha. The saturation-value area and hue bar are then redrawn, and the preview is recolored from
 * the shared hue, saturation, value and alpha fields. Touch start and stop do nothing.
 */
package com.bratevik.search;

import android.graphics.Color;
import android.widget.SeekBar;

class ColorPickerAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    final ColorPicker picker;

    ColorPickerAlphaSeekListener(ColorPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        picker.alpha = i;
        picker.drawSaturationValue(picker.hue);
        picker.drawHueBar();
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
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
