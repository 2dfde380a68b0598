/*
 * Sealed display model, so the adapter's type checks stay exhaustive.
 */
package com.welvenor.android.adio.ads.gallery

sealed class GalleryItemPresentable
