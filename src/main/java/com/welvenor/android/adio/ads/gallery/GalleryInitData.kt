/*
 * Carries the gallery's items and its first selected position across a Parcel. The write and read
 * sides must keep the same order: the item count, each item in list order, then the position. For
 * example, two items with position 1 are written as the int 2, the two items, then the int 1.
 */
package com.welvenor.android.adio.ads.gallery

import android.os.Parcel
import android.os.Parcelable

data class GalleryInitData(
        val galleryItems: List<GalleryItem>,
        val initiallySelectedMediaPosition: Int
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(galleryItems.size)
        galleryItems.forEach {
            parcel.writeParcelable(it, flags)
        }
        parcel.writeInt(initiallySelectedMediaPosition)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GalleryInitData> = GalleryInitDataCreator()
    }

    class GalleryInitDataCreator : Parcelable.Creator<GalleryInitData> {
        override fun newArray(size: Int): Array<GalleryInitData?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(`in`: Parcel): GalleryInitData {
            val galleryItemsSize = `in`.readInt()
            // The count read first is used both as the list's capacity and as the number of items
            // read back.
            val galleryItems = ArrayList<GalleryItem>(galleryItemsSize)
            repeat(galleryItemsSize) {
                // The class's own class loader is passed in so the parcel can resolve the concrete
                // GalleryItem subtype written for each entry.
                galleryItems.add(`in`.readParcelable<GalleryItem>(GalleryInitData::class.java.classLoader))
            }
            val position = `in`.readInt()
            return GalleryInitData(
                    galleryItems,
                    position
            )
        }
    }
}
