package com.welvenor.android.bolha.ui.widget.swipelist;

/**
 * Stand-in for the outside SwipeMenuListView library (not served): fills the menu of a row.
 */
public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu menu);
}
