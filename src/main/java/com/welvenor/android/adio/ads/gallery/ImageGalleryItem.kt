/*
 * Image gallery entry that Android can parcel through the CREATOR field.
 */
package com.welvenor.android.adio.ads.gallery

import android.os.Parcel
import android.os.Parcelable

data class ImageGalleryItem(val largeImageUrl: String, val thumbnailImageUrl: String) :
        GalleryItem() {

    companion object {

        @JvmField
        val CREATOR = ImageGalleryItemCreator()
    }

    class ImageGalleryItemCreator : Parcelable.Creator<ImageGalleryItem> {

        override fun createFromParcel(parcel: Parcel): ImageGalleryItem {
            // Reads in the same order that writeToParcel writes: the large URL first, then the
            // thumbnail URL.
            return ImageGalleryItem(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<out ImageGalleryItem?> {
            return arrayOfNulls<ImageGalleryItem>(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(largeImageUrl)
        parcel.writeString(thumbnailImageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }
}
