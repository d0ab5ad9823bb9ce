package com.bratevik.search.utils;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 <b>ArrangeListAdapter</b> represents the array adapter for the
 {@link ArrangeListView}. It keeps a stable ID for each item.

 */
public class ArrangeListAdapter extends ArrayAdapter<String> {

    /**
     * The list of titles of the items.
     */
    public List<String> items;

    /**
     * The {@link Context} this is run on.
     */
    private Context context;

    /**
     * The list of IDs of items.
     */
    private List<Integer> itemIds;

    public ArrangeListAdapter(Context context, int resource, List<String>
            objects) {

        super(context, resource, objects);
        this.context = context;
        // items is the same list object handed to ArrayAdapter, so swaps made through it change
        // what the adapter shows.
        items = objects;
        itemIds = new ArrayList<Integer>();
        for (int i = 0; i < objects.size(); i++) {
            // IDs start out equal to positions, 0 to n-1.
            itemIds.add(i);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CardView view;

        // convertView is ignored, so a new card is built for every row. inflate with a non-null
        // root returns that root, which is the card.
        view = new CardView(context);
        view = (CardView) View.inflate(context,
                android.R.layout.simple_list_item_1, view);
        ((TextView) view.findViewById(android.R.id.text1))
                .setText(items.get(position));
        return view;
    }

    @Override
    public long getItemId(int position) {

        // A position past the ID list yields -1 instead of throwing.
        return itemIds.size() <= position ? -1 : itemIds.get(position);
    }

    @Override
    public boolean hasStableIds() {

        return true;
    }

    public void setItemId(int position, long id) {

        // IDs are stored as int, so larger long values are narrowed.
        itemIds.set(position, (int) id);
    }

    /**
     * Removes the ID at the given position and decrements every ID greater
     * than the removed one.
     */
    public void removeItemAt(int position) {

        int remove;
        int value;

        // This keeps IDs contiguous. For example, IDs [2,0,3,1] with position 0 removed become
        // [0,2,1]. The entry at position is never changed inside the loop, so the comparison value
        // stays fixed.
        remove = 0;
        for (int i = 0; i < itemIds.size(); i++) {
            value = itemIds.get(i);
            if (i == position) {
                remove = i;
            }
            else if (value > itemIds.get(position)) {
                itemIds.set(i, value - 1);
            }
        }
        itemIds.remove(remove);
    }

    public void addItemId(int itemId) {

        itemIds.add(itemId);
    }
}
