/*
 * Sealed parcelable base for gallery items, such as YouTubeGalleryItem.
 */
package com.welvenor.android.adio.ads.gallery

import android.os.Parcelable

sealed class GalleryItem : Parcelable
