/*
 * Holds the mapped screen content. The gallery list is null, not empty, when the AdDetails had no
 * gallery items.
 */
package com.welvenor.android.adio.browse.addetails

import com.welvenor.android.adio.browse.displayelements.DisplayElementPresentable

data class AdDetailsPresentable(
    val galleryItemPresentables: List<GalleryItemPresentable>?,
    val displayElementPresentables: List<DisplayElementPresentable>
)
