/*
 * Gallery entry that points at one YouTube video by its id.
 */
package com.welvenor.android.adio.browse.addetails

data class YouTubeItem(
        val youtubeVideoId: String
) : GalleryItem()
