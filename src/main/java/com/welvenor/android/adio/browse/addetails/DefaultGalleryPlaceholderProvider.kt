/*
 * Returns a color resource id, not a resolved color value.
 */
package com.welvenor.android.adio.browse.addetails

import com.welvenor.android.adio.R

class DefaultGalleryPlaceholderProvider : AdDetailsGalleryPlaceholderProvider {
    override fun getPlaceholderColor(): Int {
        return R.color.adio_gallery_large_media_loading_placeholder_color
    }
}
