package com.bratevik.search;

import android.view.View;
import android.widget.AdapterView;

class EngineListFragmentClickListener implements AdapterView.OnItemClickListener {
    final MainActivity.EngineListFragment fragment;

    EngineListFragmentClickListener(MainActivity.EngineListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A plain pick: the engine is remembered for the query's submit.
        fragment.listener.onEngineSelected(fragment.engines.get(position), false, false);
    }
}
