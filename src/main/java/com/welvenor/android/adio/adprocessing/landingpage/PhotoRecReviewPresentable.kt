/*
 * Parcelable pair of a selection tracking id and a flag saying whether the photo recommendation
 * review should be shown.
 */
package com.welvenor.android.adio.adprocessing.landingpage

import android.os.Parcel
import android.os.Parcelable

data class PhotoRecReviewPresentable(
  val selectionTrackingId: String,
  val shouldShowReview: Boolean
) : Parcelable {

  /**
   * Reads in the same order that writeToParcel writes. The boolean comes back from a single byte,
   * and any non-zero value counts as true.
   */
  constructor(parcel: Parcel) : this(
      parcel.readString(),
      parcel.readByte() != 0.toByte()
  )

  override fun writeToParcel(
    parcel: Parcel,
    flags: Int
  ) {
    parcel.writeString(selectionTrackingId)
    // Parcel has no boolean writer here, so the flag is stored as a byte with 1 for true and 0 for
    // false.
    parcel.writeByte(if (shouldShowReview) 1 else 0)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<PhotoRecReviewPresentable> {
    override fun createFromParcel(parcel: Parcel): PhotoRecReviewPresentable {
      return PhotoRecReviewPresentable(parcel)
    }

    override fun newArray(size: Int): Array<PhotoRecReviewPresentable?> {
      return arrayOfNulls(size)
    }
  }
}
