/*
 * Forwards a click on a ColorConfig row to its color button, unless that button is disabled.
 */
package com.bratevik.search.utils;

import android.view.View;

class ColorConfigClickListener implements View.OnClickListener {

    final ColorConfig colorConfig;

    ColorConfigClickListener(ColorConfig colorConfig) {

        this.colorConfig = colorConfig;
    }

    @Override
    public void onClick(View v) {

        if (colorConfig.colorButton.isEnabled()) {
            // performClick runs whatever listener bind attached to the button.
            colorConfig.colorButton.performClick();
        }
    }
}
