/*
 * Turns the gallery's domain items and current state into one GalleryPresentable for the view.
 * Each handled item adds exactly one large entry and one thumbnail entry, so the two lists stay
 * index-aligned with each other. Images become remote image descriptors with a size-specific
 * placeholder and scale type. YouTube items carry only the video id and a placeholder.
 */
package com.welvenor.android.adio.ads.gallery

import com.welvenor.android.adio.common.image2.CacheStrategy
import com.welvenor.android.adio.common.image2.Placeholder
import com.welvenor.android.adio.common.image2.RemoteImagePresentable
import com.welvenor.android.adio.common.image2.ScaleType

class GalleryPresentableMapper(private val galleryPlaceholderProvider: GalleryPlaceholderProvider) {
    fun map(galleryItems: List<GalleryItem>, galleryState: GalleryState): GalleryPresentable {
        val largeGalleryItemsPresentables = mutableListOf<GalleryItemPresentable>()
        val thumbnailGalleryItemsPresentable = mutableListOf<GalleryItemPresentable>()

        galleryItems.forEach {
            // The when is used as a statement, so a GalleryItem subtype other than these two adds
            // nothing to either list. Later entries would then sit at lower indices than their
            // source items, while the presenter still indexes the original item list.
            when (it) {
                is ImageGalleryItem ->
                    {
                        largeGalleryItemsPresentables.add(mapLargeImage(it.largeImageUrl))
                        thumbnailGalleryItemsPresentable.add(mapThumbnailImage(it.thumbnailImageUrl))
                    }

                is YouTubeGalleryItem ->
                    {
                        largeGalleryItemsPresentables.add(
                            YouTubeGalleryItemPresentable(
                                it.youtubeVideoId,
                                Placeholder(galleryPlaceholderProvider.getLargePlaceholderResId())
                            )
                        )
                        thumbnailGalleryItemsPresentable.add(
                            YouTubeGalleryItemPresentable(
                                it.youtubeVideoId,
                                Placeholder(galleryPlaceholderProvider.getThumbnailPlaceholderResId())
                            )
                        )
                    }
            }
        }

        // Position and visibility are copied from the state at call time, so later changes to the
        // state do not update this result.
        return GalleryPresentable(
            largeGalleryItemsPresentables,
            thumbnailGalleryItemsPresentable,
            galleryState.selectedMediaPosition,
            galleryState.thumbnailsShownState
        )
    }

    /**
     * Large and thumbnail images differ only in placeholder resource and scale type: CENTER_INSIDE
     * here, CENTER_CROP for thumbnails. The empty second placeholder, the true flag and
     * CacheStrategy.FULL are the same in both mappings.
     */
    private fun mapLargeImage(imageUrl: String): ImageGalleryItemPresentable =
        ImageGalleryItemPresentable(
            RemoteImagePresentable(
                imageUrl,
                Placeholder(galleryPlaceholderProvider.getLargePlaceholderResId()),
                Placeholder.createEmpty(),
                ScaleType.CENTER_INSIDE,
                true,
                CacheStrategy.FULL
            )
        )

    private fun mapThumbnailImage(imageUrl: String): ImageGalleryItemPresentable =
        ImageGalleryItemPresentable(
            RemoteImagePresentable(
                imageUrl,
                Placeholder(galleryPlaceholderProvider.getThumbnailPlaceholderResId()),
                Placeholder.createEmpty(),
                ScaleType.CENTER_CROP,
                true,
                CacheStrategy.FULL
            )
        )
}
