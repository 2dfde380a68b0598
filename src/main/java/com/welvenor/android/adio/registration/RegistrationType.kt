/*
 * A registration type that Android can pass between components as a Parcelable. writeToParcel
 * writes the five fields in a fixed order, and CREATOR reads them back in that same order.
 */
package com.welvenor.android.adio.registration

import android.os.Parcel
import android.os.Parcelable

data class RegistrationType(
    val id: String,
    val title: String,
    val description: String?,
    val iconUrl: String?,
    val fallbackUrl: String?
) : Parcelable {

  class RegistrationTypeCreator : Parcelable.Creator<RegistrationType> {
    override fun newArray(size: Int): Array<RegistrationType?> {
      return arrayOfNulls(size)
    }

    /**
     * Reads must follow the order used in writeToParcel. Swapping any two would silently put
     * values in the wrong fields.
     */
    override fun createFromParcel(source: Parcel): RegistrationType {
      return RegistrationType(source.readString(),
          source.readString(),
          source.readString(),
          source.readString(),
          source.readString())
    }

  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(title)
    parcel.writeString(description)
    parcel.writeString(iconUrl)
    parcel.writeString(fallbackUrl)
  }

  companion object {
    @JvmField
    val CREATOR: RegistrationTypeCreator = RegistrationTypeCreator()
  }
}
