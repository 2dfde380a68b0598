/*
 * Parcelable holder for the chooser's account types, header label and optional info link, so the
 * loaded screen data can travel in a Parcel.
 */
package com.welvenor.android.adio.registration.chooser

import android.os.Parcel
import android.os.Parcelable
import com.welvenor.android.adio.registration.RegistrationType

data class RegistrationChooserData(
    val types: List<RegistrationType>,
    val headerLabel: String,
    val infoUrl: String?
) : Parcelable {
    companion object {
        @JvmField val CREATOR = Creator()
    }

    override fun describeContents() = 0

    /**
     * Writes the type count before the types so the Creator knows how many to read; for example,
     * two types give an int 2, two type records, the label, then the URL, and this order must stay
     * fixed.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(types.size)
            types.forEach { it.writeToParcel(dest, 0) }
            writeString(headerLabel)
            writeString(infoUrl)
        }
    }

    class Creator : Parcelable.Creator<RegistrationChooserData> {

        /**
         * Reads in the order writeToParcel wrote: count, that many types via
         * RegistrationType.CREATOR, then label and info URL.
         */
        override fun createFromParcel(source: Parcel): RegistrationChooserData {
            val list = mutableListOf<RegistrationType>()
            (0 until source.readInt()).mapTo(list) { RegistrationType.CREATOR.createFromParcel(source) }
            return RegistrationChooserData(
                    list,
                    source.readString(),
                    source.readString()
            )
        }

        override fun newArray(size: Int): Array<RegistrationChooserData?> = arrayOfNulls(size)

    }
}
