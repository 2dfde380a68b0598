/*
 * Android can pass this immutable category value between components through a Parcel. The Parcel
 * constructor must read the five fields in the same order that writeToParcel writes them. CREATOR
 * is what the platform uses to rebuild instances.
 */
package com.welvenor.android.adio.adprocessing.photorecognition

import android.os.Parcel
import android.os.Parcelable

data class AdCategory(
    val id: String,
    val title: String,
    val subtitle: String,
    val isLeaf: Boolean,
    val isSupported: Boolean
) : Parcelable {

    /**
     * Each string must be present, because a null throws here. The two flags come back true only
     * when the stored int is exactly 1.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        1 == source.readInt(),
        1 == source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(title)
        writeString(subtitle)
        // Booleans are written as 1 or 0 to match the comparisons in the Parcel constructor.
        writeInt((if (isLeaf) 1 else 0))
        writeInt((if (isSupported) 1 else 0))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdCategory> = object : Parcelable.Creator<AdCategory> {
            override fun createFromParcel(source: Parcel): AdCategory = AdCategory(source)
            override fun newArray(size: Int): Array<AdCategory?> = arrayOfNulls(size)
        }
    }
}
