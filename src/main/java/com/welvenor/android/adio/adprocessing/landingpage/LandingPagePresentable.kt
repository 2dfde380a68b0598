/*
 * Holds everything the landing page needs about a processed ad and moves it across Android
 * component boundaries as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order, because a parcel carries no field names.
 */
package com.welvenor.android.adio.adprocessing.landingpage

import android.os.Parcel
import android.os.Parcelable
import com.welvenor.android.adio.adprocessing.ProcessFeedback
import com.welvenor.android.adio.adprocessing.images.Image
import com.welvenor.android.adio.adprocessing.products.Product
import com.welvenor.android.adio.adprocessing.tracking.AdTrackingData

data class LandingPagePresentable(
  val adId: String,
  val selectedProduct: Product?,
  val adProcessResponse: ProcessFeedback,
  val image: Image?,
  val selectedCategoryId: String,
  val formContext: String,
  val trackingData: AdTrackingData,
  val photoRecReviewPresentable: PhotoRecReviewPresentable
) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(
    parcel: Parcel,
    flags: Int
  ) = with(parcel) {
    // The write order here must match the read order in createFromParcel. Adding, removing or
    // reordering a field on only one side would misread every field after it.
    writeString(adId)
    writeParcelable(selectedProduct, flags)
    writeParcelable(adProcessResponse, flags)
    writeParcelable(image, flags)
    writeString(selectedCategoryId)
    writeString(formContext)
    // trackingData is written inline with no class header, so it is read back through
    // AdTrackingData.CREATOR directly rather than through readParcelable. The flags are not passed
    // on here.
    trackingData.writeToParcel(parcel, 0)
    writeParcelable(photoRecReviewPresentable, flags)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<LandingPagePresentable> {
      override fun createFromParcel(parcel: Parcel) = with(parcel) {
        // The arguments follow the constructor order, which is also the order in which
        // writeToParcel writes the fields.
        LandingPagePresentable(
            readString(),
            readParcelable<Product>(
                LandingPagePresentable::class.java.classLoader
            ),
            readParcelable<ProcessFeedback>(
                LandingPagePresentable::class.java.classLoader
            ),
            readParcelable<Image>(
                LandingPagePresentable::class.java.classLoader
            ),
            readString(),
            readString(),
            AdTrackingData.CREATOR.createFromParcel(this),
            readParcelable<PhotoRecReviewPresentable>(
                LandingPagePresentable::class.java.classLoader
            )
        )
      }

      // Entries start as null, as Parcelable.Creator arrays require.
      override fun newArray(size: Int) = arrayOfNulls<LandingPagePresentable>(size)
    }
  }
}
