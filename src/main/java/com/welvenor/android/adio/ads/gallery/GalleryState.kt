/*
 * Mutable gallery selection and thumbnail visibility, shared by presenter and mapper.
 */
package com.welvenor.android.adio.ads.gallery

data class GalleryState(
    var thumbnailsShownState: ItemVisibility,
    var selectedMediaPosition: Int
)
