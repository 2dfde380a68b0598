/*
 * Converts an ad's gallery items into fullscreen gallery data and keeps their order, so the
 * clicked position selects the same item. Each image passes its single URL for both
 * ImageGalleryItem arguments, and each video passes only its id.
 */
package com.welvenor.android.adio.browse.addetails

import com.welvenor.android.adio.ads.gallery.GalleryInitData
import com.welvenor.android.adio.ads.gallery.ImageGalleryItem
import com.welvenor.android.adio.ads.gallery.YouTubeGalleryItem

internal object GalleryItemsMapper {

    fun toGalleryPresentable(
        adDetailsGalleryItems: List<GalleryItem>,
        position: Int
    ): GalleryInitData {
        val galleryItems = adDetailsGalleryItems.map {
            when (it) {
                is ImageItem -> ImageGalleryItem(
                    it.imageUrl,
                    it.imageUrl
                )
                is YouTubeItem -> YouTubeGalleryItem(it.youtubeVideoId)
            }
        }
        return GalleryInitData(
            galleryItems,
            position
        )
    }
}
