/*
 * Supplies the placeholder color value the mapper gives each loading image.
 */
package com.welvenor.android.adio.browse.addetails

interface AdDetailsGalleryPlaceholderProvider {

    fun getPlaceholderColor(): Int
}
