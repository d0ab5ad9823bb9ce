package com.bratevik.search;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

/**
 * Picks a colour, starting from "preColor": a saturation/value square, a hue bar, a seek bar for
 * alpha and a preview. OK returns the colour under "color".
 */
public class ColorPicker extends AppCompatActivity {
    /**
     * The picked colour, set by the touch and seek listeners.
     */
    int alpha;
    float hue;
    float saturation;
    float value;
    ImageView mainView;
    ImageView hueView;
    View previewView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_picker);

        int preColor = getIntent().getIntExtra("preColor", Color.WHITE);
        float[] hsv = new float[3];
        Color.colorToHSV(preColor, hsv);
        hue = hsv[0];
        saturation = hsv[1];
        value = hsv[2];
        alpha = Color.alpha(preColor);

        mainView = (ImageView) findViewById(R.id.saturationValue);
        hueView = (ImageView) findViewById(R.id.hueBar);
        previewView = findViewById(R.id.preview);
        mainView.setOnTouchListener(new ColorPickerSaturationTouchListener(this));
        hueView.setOnTouchListener(new ColorPickerHueTouchListener(this));
        SeekBar alphaBar = (SeekBar) findViewById(R.id.alphaBar);
        alphaBar.setProgress(alpha);
        alphaBar.setOnSeekBarChangeListener(new ColorPickerAlphaSeekListener(this));
        findViewById(R.id.ok).setOnClickListener(new ColorPickerConfirmListener(this));
        findViewById(R.id.cancel).setOnClickListener(new ColorPickerCancelListener(this));

        drawSaturationValue(hue);
        drawHueBar();
        previewView.setBackgroundColor(preColor);
    }

    /**
     * Draws the square for the hue, value growing across and saturation down, as
     * ColorPickerSaturationTouchListener reads them.
     */
    void drawSaturationValue(float hue) {
        final int size = 64;
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = Color.HSVToColor(alpha,
                        new float[] {hue, y / (size - 1f), x / (size - 1f)});
            }
        }
        mainView.setImageBitmap(Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888));
    }

    /**
     * Draws hue 0-360 down the bar, as ColorPickerHueTouchListener reads it.
     */
    void drawHueBar() {
        int[] pixels = new int[361];
        for (int y = 0; y <= 360; y++) {
            pixels[y] = Color.HSVToColor(alpha, new float[] {y, 1f, 1f});
        }
        hueView.setImageBitmap(Bitmap.createBitmap(pixels, 1, 361, Bitmap.Config.ARGB_8888));
    }
}
