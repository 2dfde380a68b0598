/*
 * Displayable YouTube gallery entry: the video id for the thumbnail loader, plus a loading
 * placeholder.
 */
package com.welvenor.android.adio.browse.addetails

import com.welvenor.android.adio.common.image2.Placeholder

data class YouTubeItemPresentable(
        val youtubeVideoId: String,
        val loadingPlaceholder: Placeholder
) : GalleryItemPresentable()
