/*
 * Represents a gallery entry for one YouTube video, identified only by its video id. The parcel
 * holds just that string: writeToParcel writes it and createFromParcel reads it back, so both
 * sides stay in step with a single field.
 */
package com.welvenor.android.adio.ads.gallery

import android.os.Parcel
import android.os.Parcelable

data class YouTubeGalleryItem(val youtubeVideoId: String) : GalleryItem() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(youtubeVideoId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<YouTubeGalleryItem> = YouTubeGalleryItemCreator()
    }

    class YouTubeGalleryItemCreator : Parcelable.Creator<YouTubeGalleryItem> {
        override fun newArray(size: Int): Array<YouTubeGalleryItem?> = arrayOfNulls(size)

        override fun createFromParcel(`in`: Parcel): YouTubeGalleryItem {
            return YouTubeGalleryItem(`in`.readString())
        }
    }
}
