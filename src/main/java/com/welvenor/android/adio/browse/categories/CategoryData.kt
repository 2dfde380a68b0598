/*
 * Holds a category id and title and makes them Parcelable: writeToParcel writes the id, then the
 * title, and CategoryDataCreator reads both back in that same order.
 */
package com.welvenor.android.adio.browse.categories

import android.os.Parcel
import android.os.Parcelable

data class CategoryData(
    val categoryId: String,
    val categoryTitle: String
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The write order must match the read order in createFromParcel, or id and title come back
     * swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(categoryId)
        writeString(categoryTitle)
    }

    class CategoryDataCreator : Parcelable.Creator<CategoryData> {
        override fun createFromParcel(`in`: Parcel) =
            CategoryData(`in`.readString(), `in`.readString())

        override fun newArray(size: Int): Array<CategoryData?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Android finds this static field by the name CREATOR when it rebuilds a CategoryData from
         * a Parcel.
         */
        @JvmField val CREATOR = CategoryDataCreator() // Java compatibility
    }
}
