package com.welvenor.android.adio.common.image2

import android.os.Parcel
import android.os.Parcelable

/**
 * Image display settings that can be passed in a [Parcel].
 *
 * @param scaleType - how image should be displayed in the view
 * @param appearAnimationEnabled - is animation enabled when the image appears.
 */
open class ImagePresentable(
    open val scaleType: ScaleType,
    open var appearAnimationEnabled: Boolean
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes: the scale type ordinal, then the animation flag as
     * 1 or 0. An out-of-range ordinal throws.
     */
    constructor(source: Parcel) : this(ScaleType.values()[source.readInt()], source.readInt() != 0)

    override fun describeContents() = 0

    /**
     * A null destination writes nothing.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeInt(scaleType.ordinal)
        dest?.writeInt(if (appearAnimationEnabled) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImagePresentable> =
                object : Parcelable.Creator<ImagePresentable> {
                    override fun createFromParcel(source: Parcel) = ImagePresentable(source)
                    override fun newArray(size: Int) = arrayOfNulls<ImagePresentable>(size)
                }
    }
}
