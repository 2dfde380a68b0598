package com.welvenor.android.adio.browse.displayelements

import com.welvenor.android.adio.common.image2.RemoteImagePresentable

/**
 * A title plus an image presentable, which DisplayElementViewFactory renders as an AdItemView.
 */
data class DisplayElementPresentableDummyOne(
    val title: String,
    val remoteImagePresentable: RemoteImagePresentable
) : DisplayElementPresentable()
