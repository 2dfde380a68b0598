/*
 * Maps each tracked screen to the fixed string held in its value.
 */
package com.welvenor.android.adio.browse.tracking

/**
 * Screen names sent to the trackers.
 */
enum class TrackingName(val value: String) {
    HOME(value = "Home"),
    SUBCATEGORY_SELECT(value = "ListSubcategories")
}
