package com.welvenor.android.adio.browse.addetails

/**
 * GalleryItem containing url for remote image
 */
data class ImageItem(val imageUrl: String) : GalleryItem()
