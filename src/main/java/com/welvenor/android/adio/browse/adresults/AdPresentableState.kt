package com.welvenor.android.adio.browse.adresults

import android.os.Parcel
import android.os.Parcelable

/**
 * State for saved AdPresentable that should be shown in ui
 */
data class AdPresentableState(
        val adId: String,
        val isSaved: Boolean,
        val savedAdNote: String,
        val position: Int) : Parcelable {
    /**
     * Fields are written in declaration order, with the boolean as one byte; CREATOR reads them
     * back in this order.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeString(adId)
        dest?.writeByte(if (isSaved) 1 else 0)
        dest?.writeString(savedAdNote)
        dest?.writeInt(position)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdPresentableState> = object : Parcelable.Creator<AdPresentableState> {
            override fun createFromParcel(source: Parcel): AdPresentableState =
                AdPresentableState(source.readString()!!, source.readByte() != 0.toByte(), source.readString()!!, source.readInt())

            override fun newArray(size: Int): Array<AdPresentableState?> = arrayOfNulls(size)
        }
    }
}
