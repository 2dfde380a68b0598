/*
 * Supplies drawable resource ids shown while large or thumbnail gallery media load.
 */
package com.welvenor.android.adio.ads.gallery

interface GalleryPlaceholderProvider {
    fun getLargePlaceholderResId(): Int

    fun getThumbnailPlaceholderResId(): Int
}
