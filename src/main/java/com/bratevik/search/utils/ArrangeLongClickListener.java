package com.bratevik.search.utils;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.AdapterView;

/**
 <b>ArrangeLongClickListener</b> represents the long click listener for the
 {@link ArrangeListView}.

 On long click, this listener will set the position of the long clicked item
 in the list view to the {@link ArrangeListView#dragPosition}.

 */
class ArrangeLongClickListener implements AdapterView.OnItemLongClickListener {

    final ArrangeListView listView;

    /**
     * Constructor for the <b>ArrangeLongClickListener</b> class. It simply
     * sets the list view it belongs to.
     *
     * @param lv The list view this listener belongs to.
     */
    ArrangeLongClickListener(ArrangeListView lv) {

        listView = lv;
    }

    /**
     * Raises the long clicked item and sets the drag position to its
     * position.
     *
     * @param parent   Always the {@link #listView}.
     * @param view     Will always be a {@link CardView}.
     * @param position The long clicked item's position.
     * @param id       The row ID, not used.
     * @return <b>true</b>, always.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
                                   long id) {

        ((CardView) view).setCardElevation(20F);
        // Setting dragPosition arms the ACTION_MOVE handling in ArrangeListView.onTouchEvent.
        listView.dragPosition = position;
        // Returning true consumes the long click, so no item click follows it.
        return true;
    }
}
