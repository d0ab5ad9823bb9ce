package com.bratevik.search;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A walkthrough of three help pages, a dot and a background colour a page.
 */
public class HelpActivity extends AppCompatActivity {
    /**
     * Package-private so the page listeners can page and recolour directly.
     */
    ViewPager pager;
    int[] backgroundColors;
    View helpLayout;
    private ViewGroup dots;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        backgroundColors = new int[] {
                ContextCompat.getColor(this, R.color.help_page_1),
                ContextCompat.getColor(this, R.color.help_page_2),
                ContextCompat.getColor(this, R.color.help_page_3)
        };
        helpLayout = findViewById(R.id.helpLayout);
        dots = (ViewGroup) findViewById(R.id.helpDots);
        pager = (ViewPager) findViewById(R.id.helpPager);
        pager.setAdapter(new HelpPagerAdapter(getResources().getStringArray(R.array.help_pages)));
        pager.addOnPageChangeListener(new HelpPageChangeListener(this));
        findViewById(R.id.helpNext).setOnClickListener(new HelpNextPageListener(this));
        findViewById(R.id.helpClose).setOnClickListener(new HelpCloseListener(this));

        updateDots(0);
        helpLayout.setBackgroundColor(backgroundColors[0]);
    }

    /**
     * Shows the current page's dot in full and the others faded.
     */
    void updateDots(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            dots.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
        }
    }

    void showCustomizePrompt() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.customize_prompt)
                .setPositiveButton(R.string.yes, new HelpCustomizeDialogListener(this))
                .setNegativeButton(R.string.no, new HelpExitDialogListener(this))
                .show();
    }
}
