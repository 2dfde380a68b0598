package com.welvenor.android.adio.ads.gallery

import com.welvenor.android.adio.R2

/**
 * Supplies resource ids, not resolved color values; callers resolve them against a Context.
 */
class GalleryPlaceholderColors : GalleryPlaceholderProvider {
    override val largePlaceholderResId: Int get() = R2.ColorResources.adio_gallery_large_media_loading_placeholder_color
    override val thumbnailPlaceholderResId: Int get() = R2.ColorResources.adio_gallery_thumbnail_media_loading_placeholder_color
}
