/*
 * Shows one image gallery entry. It loads the image through ImageLoader, and the highlight calls
 * tint it with one of the two colours passed to the constructor.
 */
package com.welvenor.android.adio.ads.gallery

import android.view.View
import android.widget.ImageView
import com.welvenor.android.adio.R
import com.welvenor.android.adio.common.image.ImageLoader
import viewbinding.bindView

class ImageGalleryViewHolder(
    itemView: View,
    private val imageLoader: ImageLoader,
    private val normalColor: Int,
    private val selectedColor: Int,
    private val itemActionsListener: ThumbnailMediaAdapter.ItemActionsListener
) : GalleryItemViewHolder(itemView) {

    private val imageView: ImageView by bindView(R.id.image_view)

    init {
        // adapterPosition is read when the click happens, not when the listener is set, so the
        // listener gets the holder's current position even after items move.
        imageView.setOnClickListener { itemActionsListener.onItemClicked(adapterPosition) }
    }

    override fun highlightSelected() {
        imageView.setColorFilter(normalColor)
    }

    override fun clearHighlight() {
        imageView.setColorFilter(selectedColor)
    }

    fun bind(imageGalleryItemPresentable: ImageGalleryItemPresentable) {
        imageLoader.load(
            imageView,
            imageGalleryItemPresentable.imagePresentable
        )
    }
}
