/*
 * Reuses ItemTouchCallback's movement flags and callbacks, but turns off both the long-press drag
 * start and the touch swipe start.
 */
package com.welvenor.android.adio.utils.ui;

public class LockedItemTouchCallback extends ItemTouchCallback {
    public LockedItemTouchCallback(ItemMoveSwipeListener listener) {
        super(listener);
    }

    @Override public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
