/*
 * Row model for one type: the id reported on click, the texts and the image to load.
 */
package com.welvenor.android.adio.registration.chooser

import com.welvenor.android.adio.common.image2.ImagePresentable

internal data class RegistrationTypePresentable(
        val id: String,
        val title: String,
        val description: String,
        val imagePresentable: ImagePresentable
)
