/*
 * Connects picks in the engine list to MainActivity. When the pick is the only engine,
 * launchSearch runs right away and the long-click flag is passed on to it; otherwise the engine
 * goes into the activity's selectedEngine field, which the next query submit then uses.
 */
package com.bratevik.search;

import android.os.Parcel;

class MainActivityEngineSelectListener extends MainActivity.EngineListFragment.EngineSelectListener {
    final MainActivity activity;

    MainActivityEngineSelectListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEngineSelected(SearchEngine engine, boolean longClick, boolean singleEngine) {
        // A single engine launches the search at once; otherwise the engine is only remembered for
        // a later search.
        if (singleEngine) {
            activity.launchSearch(engine, longClick);
        } else {
            activity.selectedEngine = engine;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }
}
