/*
 * Gallery entry that wraps a remote image descriptor for the image loader.
 */
package com.welvenor.android.adio.ads.gallery

import com.welvenor.android.adio.common.image2.RemoteImagePresentable

data class ImageGalleryItemPresentable(
        val imagePresentable: RemoteImagePresentable
) : GalleryItemPresentable()
