/*
 * Shows a gallery of images and YouTube video thumbnails in a RecyclerView, choosing one of two
 * view holders per item. Items are appended through addItems, getItemViewType maps each item's
 * class to a view type, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * casts the item and hands it to that holder's bind. Both holders forward taps to the shared
 * ItemActionsListener without passing a position. The image holder keeps a progress bar up until
 * ImageLoader reports back. The YouTube holder initializes its thumbnail view on every bind and
 * tracks which loader belongs to the current item.
 */
package com.welvenor.android.adio.ads.gallery

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import com.github.chrisbanes.photoview.OnPhotoTapListener
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubeThumbnailLoader
import com.google.android.youtube.player.YouTubeThumbnailView
import com.welvenor.android.adio.R
import com.welvenor.android.adio.common.image.ImageLoader
import com.welvenor.android.adio.utils.hide
import com.welvenor.android.adio.utils.show
import viewbinding.bindView

class GalleryAdapter2(
    private val imageLoader: ImageLoader,
    private val googleApiKey: String,
    private val itemActionsListener: GalleryAdapter2.ItemActionsListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list for the adapter; it only grows, through addItems, and is never cleared or
     * reordered here.
     */
    private val items: MutableList<GalleryItemPresentable> = mutableListOf()

    interface ItemActionsListener {

        fun onItemClick()

        fun onItemLongClick()

        fun onPlayClick()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The when has no else branch, so it compiles only because these two subtypes cover every
     * GalleryItemPresentable.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is ImageGalleryItemPresentable -> imageViewType
        is YouTubeGalleryItemPresentable -> youTubeViewType
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the returned holder's view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            imageViewType -> {
                val view = inflater.inflate(
                    R.layout.adio_gallery_large_images_image_item,
                    parent, false
                )
                ImageViewHolder(
                    itemView = view,
                    imageLoader = imageLoader,
                    itemActionsListener = itemActionsListener
                )
            }
            youTubeViewType -> {
                val view = inflater.inflate(
                    R.layout.adio_gallery_large_images_youtube_item,
                    parent, false
                )
                YouTubeViewHolder(
                    itemView = view,
                    googleApiKey = googleApiKey,
                    itemActionsListener = itemActionsListener
                )
            }
            else -> throw IllegalStateException("ViewType should always be on of the defined types.")
        }
    }

    /**
     * The casts rely on getItemViewType having picked the holder type from the same position, so
     * the holder class and item class always match.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ImageViewHolder -> holder.bind(items[position] as ImageGalleryItemPresentable)
            is YouTubeViewHolder -> holder.bind(items[position] as YouTubeGalleryItemPresentable)
            else -> throw IllegalStateException("ViewType should always be on of the defined types.")
        }
    }

    /**
     * The item count is read before adding so the notification names the right range; with 3
     * existing items and 2 new ones, rows 3 and 4 are reported inserted. The size passed on is the
     * parameter list's, which shadows the field.
     */
    fun addItems(items: List<GalleryItemPresentable>) {
        val positionStart = itemCount
        this.items.addAll(items)
        notifyItemRangeInserted(positionStart, items.size)
    }

    class ImageViewHolder(
        itemView: View,
        private val imageLoader: ImageLoader,
        private val itemActionsListener: GalleryAdapter2.ItemActionsListener
    ) : RecyclerView.ViewHolder(itemView) {

        private val photoView: PhotoView by bindView(R.id.photo_view)
        private val progressBar: ProgressBar by bindView(R.id.progress_bar)

        /**
         * Listeners are set once per holder, so a recycled holder keeps them across binds.
         */
        init {
            photoView.setOnPhotoTapListener(object : OnPhotoTapListener {
                override fun onPhotoTap(view: ImageView?, x: Float, y: Float) {
                    itemActionsListener.onItemClick()
                }
            })

            photoView.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(view: View?): Boolean {
                    itemActionsListener.onItemLongClick()
                    // Returning true consumes the long press so no further click handling follows
                    // it.
                    return true
                }
            })
        }

        fun bind(imageGalleryItemPresentable: ImageGalleryItemPresentable) {
            // The photo stays hidden and the progress bar shown until the load finishes, so a
            // recycled holder does not show its previous image meanwhile.
            photoView.hide()
            progressBar.show()

            imageLoader.load(
                imageView = photoView,
                imagePresentable = imageGalleryItemPresentable.imagePresentable,
                listener = object : ImageLoader.LoadListener {
                    override fun onSuccess() {
                        progressBar.hide()
                        photoView.show()
                    }

                    // Failure reveals the photo view the same way as success, so the spinner never
                    // stays up for images.
                    override fun onFailure() {
                        progressBar.hide()
                        photoView.show()
                    }
                }
            )
        }
    }

    class YouTubeViewHolder(
        itemView: View,
        private val googleApiKey: String,
        private val itemActionsListener: GalleryAdapter2.ItemActionsListener
    ) : RecyclerView.ViewHolder(itemView) {

        private val youtubeThumbnailView: YouTubeThumbnailView by bindView(R.id.youtube_thumbnail_view)
        private val youtubePlayCircle: ImageView by bindView(R.id.youtube_play_circle)
        private val youtubePlayIcon: ImageView by bindView(R.id.youtube_play_icon)
        private val progressBar: ProgressBar by bindView(R.id.progress_bar)

        /**
         * Loader handed over by the latest successful initialization, kept so the next bind can
         * release it if it is still working.
         */
        private var activeThumbnailLoader: YouTubeThumbnailLoader? = null
        /**
         * Item of the latest bind; the initialization callback compares against it by identity to
         * detect a rebind.
         */
        private var boundItem: YouTubeGalleryItemPresentable? = null

        init {
            youtubeThumbnailView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    itemActionsListener.onItemClick()
                }
            })

            youtubePlayCircle.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    itemActionsListener.onPlayClick()
                }
            })
        }

        /**
         * Each bind first resets to the loading state and releases any loader still held from an
         * earlier bind, then starts a fresh initialization for the new item.
         */
        fun bind(
            youTubeGalleryItemPresentable: YouTubeGalleryItemPresentable
        ) {
            showLoading()
            activeThumbnailLoader?.release()
            activeThumbnailLoader = null
            boundItem = youTubeGalleryItemPresentable

            youtubeThumbnailView.initialize(
                googleApiKey,
                object : YouTubeThumbnailView.OnInitializedListener {
                    override fun onInitializationSuccess(
                        thumbnailView: YouTubeThumbnailView,
                        thumbnailLoader: YouTubeThumbnailLoader
                    ) {
                        // If the holder was rebound before initialization finished, this callback
                        // belongs to an older item, so its loader is released and nothing is
                        // shown.
                        if (boundItem !== youTubeGalleryItemPresentable) {
                            thumbnailLoader.release()
                            return
                        }
                        activeThumbnailLoader = thumbnailLoader
                        thumbnailLoader.setOnThumbnailLoadedListener(object : YouTubeThumbnailLoader.OnThumbnailLoadedListener {
                            override fun onThumbnailLoaded(
                                thumbnail: YouTubeThumbnailView,
                                videoId: String
                            ) {
                                // The loader is released once the thumbnail arrives; the field is
                                // cleared only if a later bind has not already replaced it.
                                thumbnailLoader.release()
                                if (activeThumbnailLoader === thumbnailLoader) activeThumbnailLoader = null
                                showThumbnail()
                            }

                            override fun onThumbnailError(
                                thumbnail: YouTubeThumbnailView,
                                reason: YouTubeThumbnailLoader.ErrorReason
                            ) {
                                // On a thumbnail error the loader is released but showThumbnail is
                                // not called, so the holder remains in its loading state.
                                thumbnailLoader.release()
                                if (activeThumbnailLoader === thumbnailLoader) activeThumbnailLoader = null
                            }
                        })

                        thumbnailLoader.setVideo(youTubeGalleryItemPresentable.youtubeVideoId)
                    }

                    // An initialization failure changes nothing, leaving the progress bar visible
                    // and the thumbnail and play icons hidden.
                    override fun onInitializationFailure(
                        thumbnailView: YouTubeThumbnailView,
                        error: YouTubeInitializationResult
                    ) {
                        // Nothing to do.
                    }
                }
            )
        }

        /**
         * Hides the thumbnail and both play images and shows the progress bar; showThumbnail below
         * does the reverse.
         */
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

    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder; they only need
     * to differ from each other.
     */
    companion object {
        private var imageViewType = 1

        private var youTubeViewType = 2
    }
}
