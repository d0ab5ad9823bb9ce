package com.bratevik.search;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class EngineListFragmentLongClickListener implements AdapterView.OnItemLongClickListener {
    final MainActivity.EngineListFragment fragment;

    EngineListFragmentLongClickListener(MainActivity.EngineListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        new AlertDialog.Builder(fragment.getContext())
                .setTitle(fragment.engines.get(position).getUrl())
                .setItems(R.array.engine_choices, new EngineChoiceDialogListener(fragment, position))
                .show();
        // Consumed, so no plain pick follows.
        return true;
    }
}
