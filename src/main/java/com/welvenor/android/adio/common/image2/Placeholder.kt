/*
 * Wraps the drawable resource id shown in place of an image and parcels it as a single int, so one
 * value carries the whole state.
 */
package com.welvenor.android.adio.common.image2

import android.os.Parcel
import android.os.Parcelable

data class Placeholder(val drawableResId: Int) : Parcelable {
    companion object {
        val emptyResId: Int = 0

        @JvmField
        val CREATOR = PlaceholderCreator()

        @JvmStatic
        fun createEmpty() = Placeholder(emptyResId)
    }

    /**
     * createEmpty and isEmpty both use emptyResId, so an id equal to it is the marker for "no
     * placeholder".
     */
    fun isEmpty() = drawableResId == emptyResId

    class PlaceholderCreator : Parcelable.Creator<Placeholder> {
        override fun createFromParcel(parcel: Parcel): Placeholder {
            return Placeholder(parcel.readInt())
        }

        override fun newArray(size: Int): Array<Placeholder?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(drawableResId)
    }
}
