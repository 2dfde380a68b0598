/*
 * View-ready gallery data: parallel large and thumbnail lists plus the stored position and
 * thumbnail visibility.
 */
package com.welvenor.android.adio.ads.gallery

data class GalleryPresentable(
    val largeGalleryItems: List<GalleryItemPresentable>,
    val thumbnailGalleryItems: List<GalleryItemPresentable>,
    val initialPosition: Int,
    val thumbnailsShownState: ItemVisibility
)
