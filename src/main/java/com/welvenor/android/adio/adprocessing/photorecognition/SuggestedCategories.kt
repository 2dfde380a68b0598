/*
 * Parcelable holder for recognition suggestions and the subtitle shown above them, so they can be
 * passed between Android components.
 */
package com.welvenor.android.adio.adprocessing.photorecognition

import android.os.Parcel
import android.os.Parcelable

/**
 * A list of suggested image recognition categories
 *
 * It can be: empty (no suggestions), one (only one choice) or many categories
 */
data class SuggestedCategories(val adCategoryList: List<AdCategory>,
                               val categorySelectSubtitle: String
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them, list first and then subtitle;
     * changing either order corrupts restored instances.
     */
    constructor(source: Parcel) : this(source.createTypedArrayList(AdCategory.CREATOR), source.readString())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeTypedList(adCategoryList)
        writeString(categorySelectSubtitle)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android framework looks up when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SuggestedCategories> = object : Parcelable.Creator<SuggestedCategories> {
            override fun createFromParcel(source: Parcel): SuggestedCategories =
                SuggestedCategories(source)

            override fun newArray(size: Int): Array<SuggestedCategories?> = arrayOfNulls(size)
        }
    }
}
