package com.welvenor.android.adio.utils.ui;

/**
 * Receives drag and swipe results from ItemTouchCallback, which ignores the boolean onItemMove
 * returns.
 */
public interface ItemMoveSwipeListener {

    /**
     * Called when an item is moved.
     *
     * @param fromPosition The position of the item that was moved.
     * @param toPosition   New position of the moved item.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * Called when an item is swiped.
     *
     * @param position position of swiped item
     */
    void onItemSwiped(int position);
}
