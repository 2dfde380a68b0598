/*
 * Supplies one fixed drawable resource id for registration type images.
 */
package com.welvenor.android.adio.registration.chooser

import com.welvenor.android.adio.R

internal class PlaceholderImageProvider : PlaceholderProvider {
     override fun getPlaceholderResId() = R.drawable.adio_registration_type_image_placeholder
}
