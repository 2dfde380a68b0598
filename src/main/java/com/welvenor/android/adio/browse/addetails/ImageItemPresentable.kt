package com.welvenor.android.adio.browse.addetails

import com.welvenor.android.adio.common.image2.RemoteImagePresentable

/**
 * GalleryItemPresentable containing [RemoteImagePresentable]
 */
data class ImageItemPresentable(val remoteImagePresentable: RemoteImagePresentable) :
        GalleryItemPresentable()
