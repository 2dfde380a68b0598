/*
 * Two sort orders, ascending and descending, for the double-select widget.
 */
package com.welvenor.android.adio.forms.view.widgets.helperviews.doubleselect

enum class SortDirection {
    ASCENDING,
    DESCENDING;
}
