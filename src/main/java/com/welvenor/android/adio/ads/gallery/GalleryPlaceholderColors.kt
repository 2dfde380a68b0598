/*
 * Provides the color resources that GalleryPlaceholderProvider hands out for large-media and
 * thumbnail loading placeholders.
 */
package com.welvenor.android.adio.ads.gallery

import com.welvenor.android.adio.R

class GalleryPlaceholderColors : GalleryPlaceholderProvider {
    override fun getLargePlaceholderResId(): Int = R.color.adio_gallery_large_media_loading_placeholder_color
    override fun getThumbnailPlaceholderResId(): Int = R.color.adio_gallery_thumbnail_media_loading_placeholder_color
}
