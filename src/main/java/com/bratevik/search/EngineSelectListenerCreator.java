/*
 * Provides the Parcelable.Creator for EngineSelectListener, with each interface method handing off
 * to a public helper. newArray goes to newCallbackArray, which allocates an array of the requested
 * size whose slots all start null.
 */
package com.bratevik.search;

import android.os.Parcel;
import android.os.Parcelable;

final class EngineSelectListenerCreator implements Parcelable.Creator<MainActivity.EngineListFragment.EngineSelectListener> {
    @Override
    public MainActivity.EngineListFragment.EngineSelectListener createFromParcel(Parcel parcel) {
        return readCallback(parcel);
    }

    @Override
    public MainActivity.EngineListFragment.EngineSelectListener[] newArray(int i) {
        return newCallbackArray(i);
    }

    public MainActivity.EngineListFragment.EngineSelectListener readCallback(Parcel parcel) {
        return null;
    }

    public MainActivity.EngineListFragment.EngineSelectListener[] newCallbackArray(int size) {
        return new MainActivity.EngineListFragment.EngineSelectListener[size];
    }
}
