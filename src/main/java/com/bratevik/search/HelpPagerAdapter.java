package com.bratevik.search;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A page of help text for each string.
 */
class HelpPagerAdapter extends PagerAdapter {
    final String[] pages;

    HelpPagerAdapter(String[] pages) {
        this.pages = pages;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView page = new TextView(container.getContext());
        page.setText(pages[position]);
        page.setTextColor(Color.WHITE);
        page.setTextSize(22);
        page.setGravity(Gravity.CENTER);
        page.setPadding(48, 48, 48, 48);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
