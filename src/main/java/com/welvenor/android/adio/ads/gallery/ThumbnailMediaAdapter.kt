/*
 * Feeds a RecyclerView strip of image and YouTube thumbnails and keeps exactly one position tinted
 * as selected. Items are only ever appended, through addItems. The type of each presentable
 * decides which holder is created and bound. A full bind sets the tint by comparing the position
 * with selectedPosition. setSelectedPosition sends an IsSelectedPayload to the old and the new
 * position, so a partial bind changes only the tint and the media is not reloaded. Holder clicks
 * report the adapter position to ItemActionsListener, and the adapter does not change the
 * selection by itself.
 */
package com.welvenor.android.adio.ads.gallery

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welvenor.android.adio.R
import com.welvenor.android.adio.common.image.ImageLoader
import timber.log.Timber

class ThumbnailMediaAdapter(
        context: Context,
        private val imageLoader: ImageLoader,
        private val googleApiKey: String,
        private val itemActionsListener: ItemActionsListener
) : RecyclerView.Adapter<GalleryItemViewHolder>() {

    companion object GalleryViewTypes {
        private const val DEFAULT_SELECTION = 0
        private const val VIEW_TYPE_IMAGE = 1
        private const val VIEW_TYPE_YOUTUBE = 2
    }

    interface ItemActionsListener {
        fun onItemClicked(position: Int)
    }

    /**
     * Both tints are looked up once, at construction, and the same values are passed to every
     * holder.
     */
    private val selectedOverlayTint: Int = ContextCompat.getColor(context,  R.color.adio_gallery_selected_image_overlay_tint)
    private val notSelectedOverlayTint: Int = ContextCompat.getColor(context,  R.color.adio_gallery_not_selected_image_overlay_tint)

    private val items = ArrayList<GalleryItemPresentable>()

    override fun getItemCount(): Int = items.size

    /**
     * Starts at 0, so the first item is drawn selected on its first full bind even before
     * setSelectedPosition is called.
     */
    private var selectedPosition: Int = DEFAULT_SELECTION

    /**
     * This when has no else branch because GalleryItemPresentable is sealed. A new subtype will
     * not compile here until it is mapped to a view type.
     */
    override fun getItemViewType(position: Int): Int = when(items[position]) {
        is ImageGalleryItemPresentable -> VIEW_TYPE_IMAGE
        is YouTubeGalleryItemPresentable -> VIEW_TYPE_YOUTUBE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryItemViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: GalleryItemViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onBindViewHolder(holder: GalleryItemViewHolder, position: Int, payloads: MutableList<Any>) {
        bindItemWithPayloads(holder, position, payloads)
    }

    private fun createItemViewHolder(parent: ViewGroup, viewType: Int): GalleryItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            VIEW_TYPE_IMAGE -> {
                val imageItemView: View = inflater.inflate(R.layout.adio_gallery_thumbnail_images_image_item, parent, false)
                return ImageGalleryViewHolder(imageItemView, imageLoader, selectedOverlayTint, notSelectedOverlayTint, itemActionsListener)
            }
            VIEW_TYPE_YOUTUBE -> {
                val youtubeItemView: View = inflater.inflate(R.layout.adio_gallery_thumbnail_images_youtube_item, parent, false)
                return YouTubeItemViewHolder(youtubeItemView, googleApiKey, selectedOverlayTint, notSelectedOverlayTint, itemActionsListener)
            }
            else -> throw IllegalStateException("ViewType should always be on of the defined types.")
        }
    }

    /**
     * Recycled holders keep the tint from their last position, so every full bind must set the
     * highlight explicitly.
     */
    private fun bindItem(holder: GalleryItemViewHolder, position: Int) {
        // Highlight is applied here for image and video holders on a full bind.
        if (holder is ImageGalleryViewHolder) {
            holder.bind(items[position] as ImageGalleryItemPresentable)
            if (position == selectedPosition) {
                holder.highlightSelected()
            } else {
                holder.clearHighlight()
            }
        } else if (holder is YouTubeItemViewHolder) {
            holder.bind(items[position] as YouTubeGalleryItemPresentable)
            if (position == selectedPosition) {
                holder.highlightSelected()
            } else {
                holder.clearHighlight()
            }
        }
    }

    private fun bindItemWithPayloads(holder: GalleryItemViewHolder, position: Int, payloads: MutableList<Any>) {
        // With no payloads, the base implementation falls back to the full bind in
        // onBindViewHolder(holder, position).
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            Timber.d("Payload size: %d", payloads.size)
            // Only the first payload is read, and it is cast without a check. Every
            // notifyItemChanged call that carries a payload must therefore pass an
            // IsSelectedPayload.
            val selectionPayload: IsSelectedPayload = payloads[0] as IsSelectedPayload
            if (selectionPayload.isSelected) {
                holder.highlightSelected()
            } else {
                holder.clearHighlight()
            }
        }
    }

    fun addItems(items: List<GalleryItemPresentable>) {
        // The start is captured before appending. With 3 items and 2 added, the insertion is
        // reported at 3 with a count of 2.
        val positionStart = itemCount
        this.items.addAll(items)
        notifyItemRangeInserted(positionStart, items.size)
    }

    fun setSelectedPosition(position: Int) {
        // Re-selecting the current position does nothing and sends no payload.
        if (position == selectedPosition) {
            return
        }

        Timber.d("Old: %d    New: %d", selectedPosition, position)
        // The old position is cleared before the field changes. Moving from 1 to 4 sends false to
        // item 1 and true to item 4.
        notifyItemChanged(selectedPosition, IsSelectedPayload(false))
        selectedPosition = position
        notifyItemChanged(selectedPosition, IsSelectedPayload(true))
    }

    data class IsSelectedPayload(val isSelected: Boolean)
}
