/*
 * Shows an ad's gallery of images and YouTube thumbnails in a RecyclerView. setItems replaces the
 * whole list and redraws it. getItemViewType maps each item's subclass to a view-type id,
 * onCreateViewHolder inflates the layout and holder for that id, and onBindViewHolder casts the
 * item at the position to the type that holder expects. Image holders load through the ImageLoader
 * behind a progress bar. YouTube holders initialise a thumbnail view with the Google API key and
 * load the video's thumbnail. Clicks in either holder go back to the one ItemActionsListener given
 * to the adapter.
 */
package com.welvenor.android.adio.browse.addetails

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubeThumbnailLoader
import com.google.android.youtube.player.YouTubeThumbnailView
import com.welvenor.android.adio.R
import com.welvenor.android.adio.common.image.ImageLoader
import com.welvenor.android.adio.utils.hide
import com.welvenor.android.adio.utils.show
import viewbinding.bindView

class AdDetailsGalleryAdapter(
        private val imageLoader: ImageLoader,
        private val googleApiKey: String,
        private val itemActionsListener: ItemActionsListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The two ids must differ. getItemViewType(position) hands them out, and the create method maps each back to
     * its holder type.
     */
    companion object {
        private var IMAGE_VIEW_TYPE = 1
        private var YOUTUBE_VIEW_TYPE = 2
    }

    /**
     * Click callbacks for the gallery. The adapter passes the same instance to every holder it
     * creates.
     */
    interface ItemActionsListener {
        fun onGalleryItemClicked(adapterPosition: Int)
        fun onYoutubeVideoClicked(youtubeVideoId: String)
    }

    /**
     * The adapter owns this list. setItems copies the caller's entries into it, so later changes
     * to the caller's list are not seen here.
     */
    private var items: MutableList<GalleryItemPresentable> = ArrayList()

    override fun getItemCount(): Int {
        return this.items.size
    }

    /**
     * Each presentable subclass maps to one of the two ids in the companion, and
     * onCreateViewHolder receives that id back.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is ImageItemPresentable -> IMAGE_VIEW_TYPE
            is YouTubeItemPresentable -> YOUTUBE_VIEW_TYPE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            IMAGE_VIEW_TYPE -> {
                val imageItemView = inflater.inflate(R.layout.adio_ad_details_gallery_image_item,
                        parent, false)
                ImageItemViewHolder(imageItemView, imageLoader, itemActionsListener)
            }
            YOUTUBE_VIEW_TYPE -> {
                val youTubeView = inflater.inflate(R.layout.adio_ad_details_gallery_youtube_item,
                        parent, false)
                YouTubeItemViewHolder(youTubeView, googleApiKey, itemActionsListener)
            }
            else -> throw IllegalStateException("ViewType should always be on of the defined types.")
        }
    }

    /**
     * The holder was created for this position's view type, so the cast matches the holder: an
     * ImageItemViewHolder gets an ImageItemPresentable and a YouTubeItemViewHolder gets a
     * YouTubeItemPresentable.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ImageItemViewHolder -> holder.bind(items[position] as ImageItemPresentable)
            is YouTubeItemViewHolder -> holder.bind(items[position] as YouTubeItemPresentable)
            else -> throw IllegalStateException("ViewType should always be on of the defined types.")
        }
    }

    /**
     * Clears and refills the same list instance. notifyDataSetChanged then rebinds every visible
     * row, because no finer change events are sent.
     */
    fun setItems(items: List<GalleryItemPresentable>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    class ImageItemViewHolder(itemView: View,
                              private val imageLoader: ImageLoader,
                              private val itemActionsListener: ItemActionsListener
    ) : RecyclerView.ViewHolder(itemView) {

        private val imageView: ImageView by bindView(R.id.image_view)
        private val progressBar: ProgressBar by bindView(R.id.progress_bar)

        /**
         * adapterPosition is read when the click happens, not when the holder is bound, so it
         * reflects where the holder sits at that moment.
         */
        init {
            imageView.setOnClickListener {
                itemActionsListener.onGalleryItemClicked(adapterPosition)
            }
        }

        /**
         * Hides the image and shows the progress bar before loading, so a recycled holder does not
         * show its previous image. Success and failure both end with the bar hidden and the image
         * shown.
         */
        fun bind(imageItem: ImageItemPresentable) {
            imageView.hide()
            progressBar.show()

            imageLoader.load(imageView, imageItem.remoteImagePresentable, object : ImageLoader.LoadListener {
                override fun onSuccess() {
                    progressBar.hide()
                    imageView.show()
                }

                override fun onFailure() {
                    progressBar.hide()
                    imageView.show()
                }
            })
        }
    }

    class YouTubeItemViewHolder(itemView: View,
                                private val googleApiKey: String,
                                private val itemActionsListener: ItemActionsListener
    ) : RecyclerView.ViewHolder(itemView) {

        private val youtubeThumbnailView: YouTubeThumbnailView by
        bindView(R.id.youtube_thumbnail_view)
        private val youtubePlayCircle: ImageView by bindView(R.id.youtube_play_circle)
        private val youtubePlayIcon: ImageView by bindView(R.id.youtube_play_icon)
        private val progressBar: ProgressBar by bindView(R.id.progress_bar)

        /**
         * Set by bind and read by the play-circle click, so that click needs bind to have run
         * first.
         */
        private lateinit var youtubeItem: YouTubeItemPresentable

        /**
         * A tap on the thumbnail reports the position, as image items do, while a tap on the play
         * circle reports the video id instead.
         */
        init {
            youtubeThumbnailView.setOnClickListener {
                itemActionsListener.onGalleryItemClicked(adapterPosition)
            }
            youtubePlayCircle.setOnClickListener {
                itemActionsListener.onYoutubeVideoClicked(youtubeItem.youtubeVideoId)
            }
        }

        /**
         * Each bind initialises the thumbnail view again and gets a new loader, which is released
         * once the thumbnail loads or fails. Only a successful load calls showThumbnail, so after
         * a load error the progress bar stays visible and the thumbnail and play icons stay
         * hidden.
         */
        fun bind(youtubeItem: YouTubeItemPresentable) {
            this.youtubeItem = youtubeItem
            showLoading()

            youtubeThumbnailView.initialize(googleApiKey, object : YouTubeThumbnailView.OnInitializedListener {
                override fun onInitializationSuccess(thumbnailView: YouTubeThumbnailView, thumbnailLoader: YouTubeThumbnailLoader) {
                    thumbnailLoader.setOnThumbnailLoadedListener(object : YouTubeThumbnailLoader.OnThumbnailLoadedListener {
                        override fun onThumbnailLoaded(thumbnail: YouTubeThumbnailView, videoId: String) {
                            thumbnailLoader.release()
                            showThumbnail()
                        }

                        override fun onThumbnailError(thumbnail: YouTubeThumbnailView, reason: YouTubeThumbnailLoader.ErrorReason) {
                            thumbnailLoader.release()
                        }
                    })
                    // The loaded listener is registered above, before setVideo starts the load, so
                    // its callbacks are already in place.
                    thumbnailLoader.setVideo(youtubeItem.youtubeVideoId)
                }

                // Initialization failures are ignored.
                override fun onInitializationFailure(thumbnailView: YouTubeThumbnailView, error: YouTubeInitializationResult) {
                }
            })
        }

        private fun showLoading() {
            youtubeThumbnailView.hide()
            youtubePlayCircle.hide()
            youtubePlayIcon.hide()
            progressBar.show()
        }

        private fun showThumbnail() {
            youtubeThumbnailView.show()
            youtubePlayCircle.show()
            youtubePlayIcon.show()
            progressBar.hide()
        }
    }

}
