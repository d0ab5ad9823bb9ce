package com.bratevik.search;

/**
 * Attribute arrays for the app's custom views, read with obtainStyledAttributes.
 */
public final class StyleableResources {
    public static final class ColorConfigStyleables {
        /**
         * Index 0 default colour, 1 preference key, 2 label. obtainStyledAttributes needs the ids
         * ascending, which attrs.xml gives by declaring them in this order.
         */
        public static final int[] ColorConfig = {
                R.attr.configDefaultColor,
                R.attr.configPrefKey,
                R.attr.configLabel
        };
    }
}
