/*
 * Adapts a list of strings to rows, additionally setting a favicon bitmap on each row, with
 * favicons matched to rows by position.
 */
package com.bratevik.search;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;

public class FaviconArrayAdapter extends ArrayAdapter<String> {
    private Bitmap[] favicons;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // A position past the end of favicons, or one with a null entry, leaves the row's image
        // view as it already is, so there may be fewer icons than items.
        if (position < favicons.length && favicons[position] != null) {
            ((ImageView) view.findViewById(R.id.item_favicon)).setImageBitmap(favicons[position]);
        }
        return view;
    }

    public FaviconArrayAdapter(Context context, int resource, int textViewResourceId, List<String> objects,
                               Bitmap[] favicons) {
        super(context, resource, textViewResourceId, objects);
        this.favicons = favicons;
    }
}
