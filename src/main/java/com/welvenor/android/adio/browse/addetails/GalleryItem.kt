/*
 * Sealed root for gallery entries in the ad details data.
 */
package com.welvenor.android.adio.browse.addetails

sealed class GalleryItem
