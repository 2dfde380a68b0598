/*
 * Immutable, getter-only bundle of what a single select dialog needs to draw itself. The list is
 * kept as given, not copied.
 */
package com.welvenor.android.adio.forms.view.widgets.helperviews;

import java.util.List;

/**
 * What a single select dialog shows: the labels, the selected position (NO_SELECTION for none),
 * the title and the close button text.
 */
public class SingleSelectParams {
    /**
     * -1 is never a valid list index, so it cannot clash with a real position.
     */
    public static final int NO_SELECTION = -1;

    private final List<String> items;
    /**
     * A zero-based index into items, or NO_SELECTION. Nothing here checks that it is in range.
     */
    private final int selectedPosition;
    private final String title;
    private final String closeButtonText;

    public SingleSelectParams(final List<String> items, final int selectedPosition,
                              final String title, final String closeButtonText) {
        this.items = items;
        this.selectedPosition = selectedPosition;
        this.title = title;
        this.closeButtonText = closeButtonText;
    }

    public List<String> getItems() {
        return items;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public String getTitle() {
        return title;
    }

    public String getCloseButtonText() {
        return closeButtonText;
    }
}
