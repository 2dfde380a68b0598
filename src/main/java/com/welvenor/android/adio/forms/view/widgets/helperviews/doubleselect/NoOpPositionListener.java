package com.welvenor.android.adio.forms.view.widgets.helperviews.doubleselect;

// Default no-op position handler.
public abstract class NoOpPositionListener {
    /**
     * Ignores the position. Backs OnItemClickListener.NONE.
     */
    static void onPosition(int position) {}
}
