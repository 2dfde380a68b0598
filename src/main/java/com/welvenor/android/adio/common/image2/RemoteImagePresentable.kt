/*
 * Describes an image loaded from a URL, with its loading and error placeholders, scaling, appear
 * animation and cache strategy, and carries it through a Parcel. writeToParcel writes the six
 * fields in a fixed order, and the Parcel constructor reads them back in that same order; CREATOR
 * sends unparcelling to that constructor.
 */
package com.welvenor.android.adio.common.image2

import android.os.Parcel
import android.os.Parcelable

data class RemoteImagePresentable(
    val imageUrl: String,
    val loadingPlaceholder: Placeholder,
    val errorPlaceholder: Placeholder,
    override val scaleType: ScaleType,
    override var appearAnimationEnabled: Boolean,
    val cacheStrategy: CacheStrategy
) : ImagePresentable(scaleType, appearAnimationEnabled),
    Parcelable {

    /**
     * Reads must match the write order exactly. A null URL or placeholder fails at !!, and an
     * ordinal outside an enum's values fails at the array lookup.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readParcelable<Placeholder>(Placeholder::class.java.classLoader)!!,
        source.readParcelable<Placeholder>(Placeholder::class.java.classLoader)!!,
        ScaleType.values()[source.readInt()],
        source.readInt() != 0,
        CacheStrategy.values()[source.readInt()]
    )

    override fun describeContents() = 0

    /**
     * Writes this class's fields only, including scaleType and appearAnimationEnabled from the
     * parent. A null dest writes nothing.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeString(imageUrl)
        dest?.writeParcelable(loadingPlaceholder, flags)
        dest?.writeParcelable(errorPlaceholder, flags)
        dest?.writeInt(scaleType.ordinal)
        dest?.writeInt(if (appearAnimationEnabled) 1 else 0)
        dest?.writeInt(cacheStrategy.ordinal)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteImagePresentable> =
                object : Parcelable.Creator<RemoteImagePresentable> {
                    override fun createFromParcel(source: Parcel) = RemoteImagePresentable(source)
                    override fun newArray(size: Int) = arrayOfNulls<RemoteImagePresentable>(size)
                }
    }
}
