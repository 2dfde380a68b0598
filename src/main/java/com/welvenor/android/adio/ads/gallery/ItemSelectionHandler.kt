/*
 * Lets the adapter tint a holder as selected or not selected.
 */
package com.welvenor.android.adio.ads.gallery

interface ItemSelectionHandler {
    fun highlightSelected()
    fun clearHighlight()
}
