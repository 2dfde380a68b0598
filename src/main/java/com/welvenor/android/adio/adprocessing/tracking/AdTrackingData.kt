/*
 * Carries optional details of an ad being posted, so they can travel between Android components as
 * a Parcelable and be turned into tracking parameters. toTrackingMap flattens the fields that are
 * set into a string map. writeToParcel and AdTrackingDataCreator.createFromParcel must handle the
 * same fields, in the same order, with the same null markers.
 */
package com.welvenor.android.adio.adprocessing.tracking

import android.os.Parcel
import android.os.Parcelable
import com.welvenor.android.adio.adprocessing.photorecognition.AdCategory
import com.welvenor.android.adio.adprocessing.products.Product

class AdTrackingData(
    private var vertical: String? = null,
    private var subCategory: String? = null,
    private var suggestedCategory: AdCategory? = null,
    private var formContext: String? = null,
    private var submissionTime: String? = null,
    private var product: Product? = null,
    private var numVideos: Int? = null,
    private var numPhotos: Int? = null
) : Parcelable {

    // Entries without a value are left out; the rest are sent as strings
    fun toTrackingMap() = mapOf(
        VERTICAL to vertical,
        SUB_CATEGORY to subCategory,
        SUGGESTED_CATEGORY to suggestedCategory?.id,
        FORM_CONTEXT to formContext,
        SUBMISSION_TIME to submissionTime,
        PRODUCT to product?.timestamp,
        NUM_VIDEOS to numVideos,
        NUM_PHOTOS to numPhotos
    )
        .filter { entry -> entry.value != null }
        .mapValues { entry -> entry.value.toString() }

    /**
     * Each nullable non-string value is preceded by an int marker: 1 when present and 0 when
     * absent. For example, numVideos = 3 writes 1 then 3, while a null numVideos writes only 0.
     * Strings need no marker because writeString records null itself.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vertical)
        parcel.writeString(subCategory)
        val suggestedCategory = suggestedCategory
        if (suggestedCategory != null) {
            parcel.writeInt(1)
            // This is written without a class name, so the reading side must call
            // AdCategory.CREATOR directly rather than readParcelable.
            suggestedCategory.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(formContext)
        parcel.writeString(submissionTime)
        // writeParcelable stores the class name ahead of the data, which is why createFromParcel
        // passes a class loader to read it back.
        parcel.writeParcelable(product, flags)
        val numVideos = numVideos
        if (numVideos != null) {
            parcel.writeInt(1)
            parcel.writeInt(numVideos)
        } else {
            parcel.writeInt(0)
        }
        val numPhotos = numPhotos
        if (numPhotos != null) {
            parcel.writeInt(1)
            parcel.writeInt(numPhotos)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        private val VERTICAL = "vertical"
        private val SUB_CATEGORY = "subCategory"
        private val SUGGESTED_CATEGORY = "suggestedCategory"
        private val FORM_CONTEXT = "formContext"
        private val SUBMISSION_TIME = "submissionTime"
        private val PRODUCT = "product"
        private val NUM_VIDEOS = "numVideos"
        private val NUM_PHOTOS = "numPhotos"

        @JvmField
        val CREATOR = AdTrackingDataCreator()
    }

    class AdTrackingDataCreator : Parcelable.Creator<AdTrackingData> {
        override fun createFromParcel(parcel: Parcel): AdTrackingData {
            return AdTrackingData(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) AdCategory.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable<Product>(AdTrackingData::class.java.classLoader),
                if (parcel.readInt() != 0) parcel.readInt() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<AdTrackingData?> {
            return arrayOfNulls(size)
        }
    }
}
