/*
 * Sealed root for gallery entries that the adapter displays.
 */
package com.welvenor.android.adio.browse.addetails

sealed class GalleryItemPresentable
