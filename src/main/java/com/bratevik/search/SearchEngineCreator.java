/*
 * Serves as the Parcelable.Creator for SearchEngine. createFromParcel hands off to readEngine,
 * which builds through the engine's Parcel constructor, and newArray hands off to newEngineArray,
 * which returns an array of the given size with null slots.
 */
package com.bratevik.search;

import android.os.Parcel;
import android.os.Parcelable;

final class SearchEngineCreator implements Parcelable.Creator<SearchEngine> {
    @Override
    public SearchEngine createFromParcel(Parcel parcel) {
        return readEngine(parcel);
    }

    @Override
    public SearchEngine[] newArray(int i) {
        return newEngineArray(i);
    }

    public SearchEngine readEngine(Parcel parcel) {
        return new SearchEngine(parcel);
    }

    public SearchEngine[] newEngineArray(int size) {
        return new SearchEngine[size];
    }
}
