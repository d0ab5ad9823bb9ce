/*
 * Fades the help screen's background between page colors during a swipe. On selection it snaps the
 * background to the page's color and updates the page dots.
 */
package com.bratevik.search;

import android.graphics.Color;
import android.support.v4.view.ViewPager;

class HelpPageChangeListener implements ViewPager.OnPageChangeListener {
    final HelpActivity activity;

    HelpPageChangeListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPx) {
        // Skipping position 2 keeps position + 1 from reaching index 3.
        if (position != 2) {
            // Each channel mixes the two colors linearly by offset; for example, red values of 200
            // and 100 at offset 0.25 give 150 + 25 = 175.
            int redColor = (int) (Color.red(activity.backgroundColors[position]) * (1f - offset)) +
                    (int) (Color.red(activity.backgroundColors[position + 1]) * offset);
            int greenColor = (int) (Color.green(activity.backgroundColors[position]) * (1f - offset)) +
                    (int) (Color.green(activity.backgroundColors[position + 1]) * offset);
            int blueColor = (int) (Color.blue(activity.backgroundColors[position]) * (1f - offset)) +
                    (int) (Color.blue(activity.backgroundColors[position + 1]) * offset);
            activity.helpLayout.setBackgroundColor(Color.rgb(redColor, greenColor, blueColor));
        }
    }

    @Override
    public void onPageSelected(int position) {
        activity.updateDots(position);
        activity.helpLayout.setBackgroundColor(activity.backgroundColors[position]);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
