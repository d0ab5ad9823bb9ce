/*
 * Rebuilds EngineCategory objects from a Parcel for Android's Parcelable mechanism; the two
 * interface methods delegate to public helpers that call the Parcel constructor or allocate an
 * empty array.
 */
package com.bratevik.search.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratevik.search.utils.SearchEngineReader.EngineCategory;

final class EngineCategoryCreator implements Parcelable.Creator<EngineCategory> {

    @Override
    public EngineCategory createFromParcel(Parcel source) {

        return createCategory(source);
    }

    @Override
    public EngineCategory[] newArray(int size) {

        return newCategoryArray(size);
    }

    public EngineCategory createCategory(Parcel in) {

        return new EngineCategory(in);
    }

    public EngineCategory[] newCategoryArray(int size) {

        // Every slot starts null.
        return new EngineCategory[size];
    }
}
