/*
 * Callbacks that ItemTouchCallback invokes on a view holder when a drag or swipe starts and when
 * the item is released.
 */
package com.welvenor.android.adio.utils.ui;

public interface ItemStateListener {
    void onItemSelected();
    void onItemCleared();
}
