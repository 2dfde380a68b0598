/*
 * Carries the id of the ad to open, written to and read from a Parcel so it can pass between
 * Android components.
 */
package com.welvenor.android.adio.browse.addetails

import android.os.Parcel
import android.os.Parcelable

data class AdDetailsInitData(
    val adId: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) =
        with(parcel) {
            writeString(adId)
        }

    companion object {
        @JvmField
        val CREATOR = AdDetailsInitDataCreator()
    }

    class AdDetailsInitDataCreator : Parcelable.Creator<AdDetailsInitData> {
        override fun createFromParcel(`in`: Parcel): AdDetailsInitData =
            with(`in`) {
                // Values must be read in the order writeToParcel wrote them; with one field, that
                // is just the ad id.
                AdDetailsInitData(readString())
            }

        override fun newArray(size: Int): Array<AdDetailsInitData?> = arrayOfNulls(size)
    }
}
