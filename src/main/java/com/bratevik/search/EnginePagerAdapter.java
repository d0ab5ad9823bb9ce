package com.bratevik.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.bratevik.search.utils.SearchEngineReader.EngineCategory;

import java.util.List;

/**
 * One EngineListFragment a category, titled with the category's name.
 */
class EnginePagerAdapter extends FragmentStatePagerAdapter {
    final MainActivity.EngineListFragment.EngineSelectListener listener;
    List<EngineCategory> categories;

    EnginePagerAdapter(FragmentManager manager,
                       MainActivity.EngineListFragment.EngineSelectListener listener,
                       List<EngineCategory> categories) {
        super(manager);
        this.listener = listener;
        this.categories = categories;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("category", categories.get(position));
        arguments.putParcelable("listener", listener);
        Fragment fragment = new MainActivity.EngineListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).name;
    }

    @Override
    public int getItemPosition(Object object) {
        // After engines.xml is read again every page is rebuilt from the new categories.
        return POSITION_NONE;
    }
}
