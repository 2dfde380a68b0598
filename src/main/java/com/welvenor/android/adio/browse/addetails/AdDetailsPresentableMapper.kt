/*
 * Turns a domain AdDetails into view-ready presentables. map handles the gallery list and the
 * display element list separately, and picks a conversion for each item by its concrete type.
 * Every remote image gets the same loading setup: the provider's placeholder color, an empty
 * second placeholder, center crop, appear animation and full caching. Both lists keep their order,
 * so a clicked gallery position still matches the domain list the presenter reads.
 */
package com.welvenor.android.adio.browse.addetails

import com.welvenor.android.adio.browse.displayelements.DisplayElement
import com.welvenor.android.adio.browse.displayelements.DisplayElementDummyOne
import com.welvenor.android.adio.browse.displayelements.DisplayElementDummyTwo
import com.welvenor.android.adio.browse.displayelements.DisplayElementKeyValue
import com.welvenor.android.adio.browse.displayelements.DisplayElementPresentable
import com.welvenor.android.adio.browse.displayelements.DisplayElementPresentableDummyOne
import com.welvenor.android.adio.browse.displayelements.DisplayElementPresentableDummyTwo
import com.welvenor.android.adio.browse.displayelements.DisplayElementPresentableKeyValue
import com.welvenor.android.adio.common.image2.CacheStrategy
import com.welvenor.android.adio.common.image2.Placeholder
import com.welvenor.android.adio.common.image2.RemoteImagePresentable
import com.welvenor.android.adio.common.image2.ScaleType

class AdDetailsPresentableMapper(
    private val adDetailsGalleryPlaceholderProvider: AdDetailsGalleryPlaceholderProvider
) {

    fun map(adDetails: AdDetails): AdDetailsPresentable {
        return AdDetailsPresentable(
            galleryItemPresentables = mapGalleryItems(adDetails.galleryItems),
            displayElementPresentables = mapDisplayElements(adDetails.displayElements)
        )
    }

    /**
     * A null list maps to null rather than to an empty list, which keeps the no-gallery case
     * visible to the view. The when has no else branch, so it compiles only while ImageItem and
     * YouTubeItem cover every GalleryItem. Adding a new subtype requires a new branch here.
     */
    private fun mapGalleryItems(galleryItems: List<GalleryItem>?): List<GalleryItemPresentable>? {
        return galleryItems?.map {
            when (it) {
                is ImageItem -> mapImageGalleryItem(it.imageUrl)
                is YouTubeItem -> mapVideoGalleryItem(it.youtubeVideoId)
            }
        }
    }

    /**
     * Maps one to one and keeps order, so the mock list's 22 elements become 22 presentables in
     * the same sequence. The when must cover every DisplayElement subtype for the same reason as
     * in mapGalleryItems.
     */
    private fun mapDisplayElements(displayElements: List<DisplayElement>): List<DisplayElementPresentable> {
        return displayElements.map {
            when (it) {
                is DisplayElementDummyOne -> mapImageElement(it)
                is DisplayElementDummyTwo -> mapThumbnailElement(it)
                is DisplayElementKeyValue -> mapTextElement(it)
            }
        }
    }

    /**
     * Asks the provider for the placeholder color on every item instead of caching it.
     */
    private fun mapImageGalleryItem(imageUrl: String): ImageItemPresentable {
        return ImageItemPresentable(
            RemoteImagePresentable(
                imageUrl,
                Placeholder(adDetailsGalleryPlaceholderProvider.getPlaceholderColor()),
                Placeholder.createEmpty(),
                ScaleType.CENTER_CROP,
                appearAnimationEnabled = true,
                cacheStrategy = CacheStrategy.FULL
            )
        )
    }

    /**
     * Video items carry only the id and a placeholder, with no RemoteImagePresentable.
     */
    private fun mapVideoGalleryItem(youtubeVideoId: String): YouTubeItemPresentable =
        YouTubeItemPresentable(
            youtubeVideoId,
            Placeholder(adDetailsGalleryPlaceholderProvider.getPlaceholderColor())
        )

    /**
     * Uses the same image settings as gallery images; only the presentable type it is wrapped in
     * differs from the thumbnail case.
     */
    private fun mapImageElement(it: DisplayElementDummyOne): DisplayElementPresentableDummyOne {
        return DisplayElementPresentableDummyOne(
            title = it.title,
            remoteImagePresentable = RemoteImagePresentable(
                it.imageUrl,
                Placeholder(adDetailsGalleryPlaceholderProvider.getPlaceholderColor()),
                Placeholder.createEmpty(),
                ScaleType.CENTER_CROP,
                appearAnimationEnabled = true,
                cacheStrategy = CacheStrategy.FULL
            )
        )
    }

    /**
     * Identical image settings to mapImageElement. The two element kinds differ only in the
     * presentable class they produce.
     */
    private fun mapThumbnailElement(it: DisplayElementDummyTwo): DisplayElementPresentableDummyTwo {
        return DisplayElementPresentableDummyTwo(
            title = it.title,
            remoteImagePresentable = RemoteImagePresentable(
                it.imageUrl,
                Placeholder(adDetailsGalleryPlaceholderProvider.getPlaceholderColor()),
                Placeholder.createEmpty(),
                ScaleType.CENTER_CROP,
                appearAnimationEnabled = true,
                cacheStrategy = CacheStrategy.FULL
            )
        )
    }

    /**
     * Copies key and value text unchanged.
     */
    private fun mapTextElement(it: DisplayElementKeyValue) =
        DisplayElementPresentableKeyValue(
            key = it.key,
            value = it.value
        )
}
