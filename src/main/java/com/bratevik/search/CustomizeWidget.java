package com.bratevik.search;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

import com.bratevik.search.utils.ColorConfig;

/**
 * Sets the home-screen widget's background and foreground colours.
 */
public class CustomizeWidget extends AppCompatActivity {
    /**
     * The stored colours, which the picker starts from.
     */
    int bgColor;
    int fgColor;
    private SharedPreferences prefs;
    private ColorConfig bgConfig;
    private ColorConfig fgConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customize_widget);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        bgColor = SearchWidget.storedColor(this, R.string.pref_background, R.color.widget_background);
        fgColor = SearchWidget.storedColor(this, R.string.pref_foreground, R.color.widget_foreground);
        bgConfig = (ColorConfig) findViewById(R.id.backgroundConfig);
        fgConfig = (ColorConfig) findViewById(R.id.foregroundConfig);
        bgConfig.bind(prefs, new CustomizeWidgetColorListener(this));
        fgConfig.bind(prefs, new CustomizeWidgetSecondColorListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        int color = data.getIntExtra("color", 0);
        // Request code 0 is the background, 1 the foreground.
        if (requestCode == 0) {
            bgColor = color;
            bgConfig.setColor(color);
            prefs.edit().putInt(getString(R.string.pref_background), color).apply();
        } else {
            fgColor = color;
            fgConfig.setColor(color);
            prefs.edit().putInt(getString(R.string.pref_foreground), color).apply();
        }
        SearchWidget.update(this);
    }
}
