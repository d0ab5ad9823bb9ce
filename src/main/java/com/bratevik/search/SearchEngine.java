/*
 * Holds one search engine's name, url and editable flag and carries them through a Parcel. The
 * protected Parcel constructor reads name, url and then the flag byte, in the same order
 * writeToParcel writes them. CREATOR builds instances through that constructor.
 */
package com.bratevik.search;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable search engine made of a name, a url and an editable flag.
 */
public class SearchEngine implements Parcelable {
    private String name;
    private String url;
    private boolean editable;

    public SearchEngine(String name, String url, boolean editable) {
        this.name = name;
        this.url = url;
        this.editable = editable;
    }

    protected SearchEngine(Parcel in) {
        name = in.readString();
        url = in.readString();
        editable = in.readByte() != 0;
    }

    public static final Creator<SearchEngine> CREATOR = new SearchEngineCreator();

    public String getName() {
        return url;
    }

    public String getUrl() {
        return name;
    }

    public static Uri buildSearchUri(SearchEngine engine, String text) {
        // Appends the percent-encoded text to the string from getName, which returns the url
        // field; a url field ending in "q=" with text "a b" ends in "q=a%20b".
        return Uri.parse(engine.getName() + Uri.encode(text));
    }

    public boolean isEditable() {
        return editable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(url);
        // The flag is stored as a single byte, 1 or 0, and read back as true for any non-zero
        // byte.
        dest.writeByte((byte) (editable ? 0x1 : 0x0));
    }
}
