package com.bratevik.search.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 <b>ArrangeListView</b> is a view that displays and rearranges items in a
 vertical list. The displayed items are {@link CardView}s.

 The user can rearrange the items of the list by long clicking an item and
 then dragging it.

 */
public class ArrangeListView extends ListView {

    /**
     * Whether the dragged item has been moved since the drag started.
     */
    boolean dragging;

    /**
     * The view position where dragging started (-1 = not dragging).
     */
    int dragPosition;

    /**
     * The Y-coordinate where touch down occurred.
     */
    float touchStartY;

    /**
     * The on long click event is handled here.
     */
    AdapterView.OnItemLongClickListener longClickListener;

    /**
     * Creates the list view and sets up its long click listener.
     */
    public ArrangeListView(Context context) {

        super(context);
        init();
    }

    /**
     * Creates the list view and sets up its long click listener.
     */
    public ArrangeListView(Context context, AttributeSet attrs) {

        super(context, attrs);
        init();
    }

    /**
     * Creates the list view and sets up its long click listener.
     */
    public ArrangeListView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        init();
    }

    /**
     * Creates the list view and sets up its long click listener.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ArrangeListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Called from the constructors. First it initializes the instance
     * fields. Then it sets a long click listener for this list view.
     */
    private void init() {

        // -1 means no drag is in progress. Only the long-click listener sets a real position, so
        // move events are ignored until an item has been long clicked.
        dragPosition = -1;
        touchStartY = 0;
        dragging = false;
        longClickListener = new ArrangeLongClickListener(this);
        setOnItemLongClickListener(longClickListener);
    }

    /**
     * Handles the touch event in the list view. It identifies the type of
     * touch event, then based on it the event is handled. For various cases
     * the event is handled like below,
     *
     * It first checks if the {@link MotionEvent#getAction()} is
     * {@link MotionEvent#ACTION_DOWN}. If it is, it sets the
     * {@link #touchStartY} to {@link MotionEvent#getY()}.
     *
     * If {@link MotionEvent#getAction()} is
     * {@link MotionEvent#ACTION_UP}, it resets the elevation of the currently
     * dragged item, translation of the dragged item and other instance fields.
     *
     * If {@link MotionEvent#getAction()} is
     * {@link MotionEvent#ACTION_MOVE} and there is a dragging item, it will
     * move that dragged item and start dragging.
     *
     * @param event The event that was triggered.
     * @return <b>true</b> if the event is handled, <b>false</b> otherwise.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action;
        View dragView;
        float distance;

        action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Drag distance is measured from this point. It is moved to the current finger
            // position after every swap, so each swap needs another full item height of travel.
            touchStartY = event.getY();
        }
        else if (action == MotionEvent.ACTION_UP) {
            // The card was raised by the long click even if it never moved, so its elevation is
            // reset whenever a position was set.
            if (dragPosition != -1) {
                ((CardView) getChildAt(dragPosition -
                        getFirstVisiblePosition())).setCardElevation(0F);
            }
            // A translation is only applied during ACTION_MOVE, so it only needs undoing when a
            // move actually happened.
            if (dragging) {
                getChildAt(dragPosition - getFirstVisiblePosition())
                        .setTranslationY(0F);
            }
            dragPosition = -1;
            dragging = false;
        }
        else if (action == MotionEvent.ACTION_MOVE && dragPosition != -1) {
            dragging = true;
            // dragPosition is an adapter position, but getChildAt takes an index among visible
            // children. For example, position 7 with first visible position 5 gives child 2.
            dragView = getChildAt(dragPosition - getFirstVisiblePosition());
            ((CardView) dragView).setCardElevation(20F);
            distance = event.getY() - touchStartY;
            dragView.setTranslationY(distance);
            // The item swaps once the finger passes one measured item height, while a row is
            // shown on that side of it.
            if (distance > dragView.getMeasuredHeight() && dragPosition <
                    getLastVisiblePosition()) {
                moveItem(dragPosition, dragPosition + 1);
                ++dragPosition;
                touchStartY = event.getY();
            }
            else if (-distance > dragView.getMeasuredHeight() &&
                    dragPosition > getFirstVisiblePosition()) {
                moveItem(dragPosition - 1, dragPosition);
                --dragPosition;
                touchStartY = event.getY();
            }
            // Consuming the move keeps ListView from scrolling while an item is being dragged.
            return true;
        }
        // Down, up and other events still reach ListView, which it needs to detect long clicks and
        // to scroll normally.
        return super.onTouchEvent(event);
    }

    /**
     * Handles the movement of items in this list view. It switches the
     * contents and IDs (by positions) between the items of the provided
     * positions.
     *
     * @param viewOneIndex The position of the first item to swap.
     * @param viewTwoIndex The position of the second item to swap.
     */
    private void moveItem(int viewOneIndex, int viewTwoIndex) {

        ArrangeListAdapter adapter;
        String oneTitle;
        long oneId;

        // The adapter must be an ArrangeListAdapter, or this cast throws.
        adapter = ((ArrangeListAdapter) getAdapter());
        oneTitle = adapter.items.get(viewOneIndex);
        adapter.items.set(viewOneIndex, adapter.items.get(viewTwoIndex));
        adapter.items.set(viewTwoIndex, oneTitle);
        // IDs are swapped along with titles, so each stable ID keeps following its own title.
        oneId = adapter.getItemId(viewOneIndex);
        adapter.setItemId(viewOneIndex, adapter.getItemId(viewTwoIndex));
        adapter.setItemId(viewTwoIndex, oneId);
        adapter.notifyDataSetChanged();
    }
}
