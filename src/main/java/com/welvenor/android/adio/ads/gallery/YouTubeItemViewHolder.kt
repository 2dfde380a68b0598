/*
 * Shows one YouTube video thumbnail in the thumbnail strip. On bind, it first shows the
 * placeholder drawable, then initializes the thumbnail view with the API key. If that succeeds,
 * the loader is given the video id and is released once the thumbnail loads or fails. Selection is
 * shown by a color filter on the thumbnail. A click reports the holder's adapter position to
 * ItemActionsListener.
 */
package com.welvenor.android.adio.ads.gallery

import android.view.View
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubeThumbnailLoader
import com.google.android.youtube.player.YouTubeThumbnailView
import com.welvenor.android.adio.R
import com.welvenor.android.adio.ads.gallery.ThumbnailMediaAdapter.ItemActionsListener
import viewbinding.bindView

class YouTubeItemViewHolder(
        itemView: View,
        private val googleApiKey: String,
        private val selectedColor: Int,
        private val notSelectedColor: Int,
        private val itemActionsListener: ItemActionsListener
) : GalleryItemViewHolder(itemView) {

    private val youtubeThumbnailView: YouTubeThumbnailView by bindView(R.id.youtube_thumbnail_view)

    init {
        // The listener is set once per holder. adapterPosition is read at click time, so it
        // follows the holder across rebinds and moves. It can be RecyclerView.NO_POSITION while
        // the holder is not tied to an adapter position.
        youtubeThumbnailView.setOnClickListener { itemActionsListener.onItemClicked(adapterPosition) }
    }

    override fun highlightSelected() {
        // The filter tints the whole thumbnail image with the color passed in by the adapter.
        youtubeThumbnailView.setColorFilter(selectedColor)
    }

    override fun clearHighlight() {
        youtubeThumbnailView.setColorFilter(notSelectedColor)
    }

    fun bind(youTubeGalleryItemPresentable: YouTubeGalleryItemPresentable) {
        // The placeholder is set first so a recycled holder does not keep showing the previous
        // video's thumbnail while the new one loads.
        youtubeThumbnailView.setImageResource(youTubeGalleryItemPresentable.loadingPlaceholder.drawableResId)
        loadVideo(youTubeGalleryItemPresentable.youtubeVideoId)
    }

    private fun loadVideo(videoId: String) {
        // Each bind starts a new initialization, with a listener that holds this bind's video id.
        youtubeThumbnailView.initialize(googleApiKey, YouTubeThumbnailInitListener(videoId))
    }

    private class YouTubeThumbnailInitListener(
            private val videoId: String
    ) : YouTubeThumbnailView.OnInitializedListener {

        override fun onInitializationSuccess(
                thumbnailView: YouTubeThumbnailView,
                thumbnailLoader: YouTubeThumbnailLoader
        ) {
            //Set callback and call load method
            thumbnailLoader.setOnThumbnailLoadedListener(ThumbnailLoadCallback(thumbnailLoader))
            // The loaded callback is registered before setVideo so the result of this load reaches
            // it.
            thumbnailLoader.setVideo(videoId)
        }

        override fun onInitializationFailure(
                thumbnailView: YouTubeThumbnailView,
                error: YouTubeInitializationResult
        ): Unit = Unit

        private class ThumbnailLoadCallback(
                private val thumbnailLoader: YouTubeThumbnailLoader
        ) : YouTubeThumbnailLoader.OnThumbnailLoadedListener {

            override fun onThumbnailLoaded(
                    thumbnail: YouTubeThumbnailView,
                    videoId: String
            ) {
                // The loader is released on both outcomes, so every successful initialization
                // frees its loader after one load attempt.
                thumbnailLoader.release()
            }

            override fun onThumbnailError(
                    thumbnail: YouTubeThumbnailView,
                    reason: YouTubeThumbnailLoader.ErrorReason
            ) {
                thumbnailLoader.release()
            }
        }
    }
}
