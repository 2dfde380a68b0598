/*
 * Display data for one YouTube thumbnail: the video id and its loading placeholder.
 */
package com.welvenor.android.adio.ads.gallery

import com.welvenor.android.adio.common.image2.Placeholder

data class YouTubeGalleryItemPresentable(
        val youtubeVideoId: String,
        val loadingPlaceholder: Placeholder
) : GalleryItemPresentable()
