/*
 * Holds an ad's optional gallery items and its list of display elements.
 */
package com.welvenor.android.adio.browse.addetails

import com.welvenor.android.adio.browse.displayelements.DisplayElement

data class AdDetails(
        val galleryItems: List<GalleryItem>?,
        val displayElements: List<DisplayElement>
)
