/*
 * Shows saved ads in a RecyclerView, one card per SavedAdPresentable, and reports taps through a
 * SavedAdListener. Each row inflates the same layout, and each holder gets the shared context and
 * listener. bind copies an item's texts, colours and image URL into the views and keeps the item
 * for later taps. A tap on the save star flips the item's selected flag and icon at once, but the
 * listener hears about it only after 300 ms with no further taps.
 */
package com.welvenor.android.adio.savedads

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindColor
import butterknife.ButterKnife
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.welvenor.android.adio.R
import com.welvenor.android.adio.browse.adresults.AdPresentableState
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import viewbinding.bindView

/**
 * The host hands in the context and listener; items start empty until the host sets them.
 */
class SavedAdsAdapter(private val context: Context,
                      private val listener: SavedAdListener = SavedAdListener.NO_OP_LISTENER)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only assigning a new list triggers notifyDataSetChanged, which rebinds every row; changes
     * made inside the existing list do not refresh the view.
     */
    var items: List<SavedAdPresentable> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    private val inflater: LayoutInflater = LayoutInflater.from(context)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createSavedAdViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns a SavedAdViewHolder.
        bindViewHolder(holder as SavedAdViewHolder, position)
    }

    internal fun createSavedAdViewHolder(parent: ViewGroup, viewType: Int): SavedAdViewHolder {
        // viewType is ignored, since every row uses this one layout. attachToRoot is false because
        // RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.adio_saved_ad_item_view, parent, false)
        return SavedAdViewHolder(view, context, listener)
    }

    internal fun bindViewHolder(holder: SavedAdViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    interface SavedAdListener {
        fun onSaveToggled(originalAdPresentableState: AdPresentableState)
        fun onAdClicked(adId: String)
        fun onEditClicked(originalAdPresentableState: AdPresentableState)

        companion object {
            // Used when the host passes no listener. Every callback does nothing, so holders can
            // call it without checks.
            internal val NO_OP_LISTENER: SavedAdListener = object : SavedAdListener {
                override fun onAdClicked(adId: String) {
                }

                override fun onSaveToggled(originalAdPresentableState: AdPresentableState) {
                }

                override fun onEditClicked(originalAdPresentableState: AdPresentableState) {
                }
            }
        }
    }


    class SavedAdViewHolder internal constructor(
            itemView: View,
            private val context: Context,
            private val savedAdListener: SavedAdsAdapter.SavedAdListener
    ) : RecyclerView.ViewHolder(itemView) {
        @BindColor(R.color.adio_saved_ads_item_save_saved)
        @JvmField
        internal var saveIconSavedColor: Int = 0
        @BindColor(R.color.adio_saved_ads_item_save_unsaved)
        @JvmField
        internal var saveIconUnsavedColor: Int = 0
        @BindColor(R.color.adio_saved_ads_item_unsaved_status_overlay)
        @JvmField
        internal var unsavedStatusOverlayColor: Int = 0

        private val cardView: CardView by bindView(R.id.cv_root)
        private val layoutView: View by bindView(R.id.layout_root)
        private val adImage: ImageView by bindView(R.id.iv_ad_image)
        private val editButton: ImageView by bindView(R.id.iv_edit)
        private val adPlacementDate: TextView by bindView(R.id.tv_ad_placement_date)
        private val title: TextView by bindView(R.id.tv_title)
        private val savedAdNoteTextView: TextView by bindView(R.id.tv_saved_ad_note)
        private val primaryBottomText: TextView by bindView(R.id.tv_bottom_text_primary)
        private val secondaryBottomText: TextView by bindView(R.id.tv_bottom_text_secondary)

        private val saveStar: ImageView by bindView(R.id.iv_save)

        /**
         * Set by bind. The tap handlers read it, so a tap before the first bind throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var savedAdPresentable: SavedAdPresentable

        /**
         * Loaded once per holder and reused for every save tap.
         */
        private val pulseAnimation: Animation =
                AnimationUtils.loadAnimation(context, R.anim.adio_pulse)

        init {
            // Must run before bind, because updateSaveIcon reads the colour fields this fills.
            ButterKnife.bind(this, itemView)

            // The icon flips on every tap; the listener is told only once the taps settle.
            com.jakewharton.rxbinding2.view.RxView.clicks(saveStar)
                    .doOnNext {
                        // Runs on every click, before debounce, so the icon and pulse respond
                        // immediately, even to taps that are later dropped.
                        savedAdPresentable.selected = !savedAdPresentable.selected
                        updateSaveIcon()
                        saveStar.startAnimation(pulseAnimation)
                    }
                    .debounce(VALUE_TIMEOUT_IN_MS, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // Item state and adapterPosition are read when the debounced event fires,
                        // not at tap time. isSaved is the inverse of selected: one tap that turns
                        // selected from true to false reports isSaved = true, while two quick taps
                        // that return it to true report isSaved = false.
                        savedAdListener.onSaveToggled(AdPresentableState(adId = savedAdPresentable.adId!!,
                                isSaved = !savedAdPresentable.selected,
                                savedAdNote = savedAdPresentable.savedAdNote.orEmpty(),
                                position = adapterPosition))
                    }

            cardView.setOnClickListener { notifyAdClicked() }
            editButton.setOnClickListener { notifyEditClicked() }
        }

        private fun updateSaveIcon() {
            val resourceId: Int
            val color: Int
            val statusColor: Int

            // A selected row gets the saved icon and a transparent overlay. An unselected row gets
            // the unsaved icon and a coloured overlay on layoutView.
            if (savedAdPresentable.selected) {
                resourceId = R.drawable.adio_icn_save_saved
                color = saveIconSavedColor
                statusColor = Color.TRANSPARENT
            } else {
                resourceId = R.drawable.adio_icn_save_unsaved
                color = saveIconUnsavedColor
                statusColor = unsavedStatusOverlayColor
            }
            saveStar.setImageResource(resourceId)
            saveStar.setColorFilter(color)
            layoutView.setBackgroundColor(statusColor)
        }

        private fun notifyAdClicked() {
            // adId is forced non-null, so an item with a null id throws NullPointerException here.
            savedAdListener.onAdClicked(savedAdPresentable.adId!!)
        }

        private fun notifyEditClicked() {
            // Unlike the save toggle, isSaved here is the current selected value, read at the
            // moment of the tap.
            savedAdListener.onEditClicked(AdPresentableState(adId = savedAdPresentable.adId!!,
                    isSaved = savedAdPresentable.selected,
                    savedAdNote = savedAdPresentable.savedAdNote.orEmpty(),
                    position = adapterPosition))
        }


        internal fun bind(savedAdPresentable: SavedAdPresentable) {
            // The holder keeps this same object, not a copy. Its selected flag is changed in place
            // by save taps, so a later rebind of this item shows the toggled state.
            this.savedAdPresentable = savedAdPresentable

            cardView.setCardBackgroundColor(savedAdPresentable.backgroundColor)

            adPlacementDate.text = savedAdPresentable.adPlacementDate
            title.text = savedAdPresentable.title
            savedAdNoteTextView.text = savedAdPresentable.savedAdNote
            primaryBottomText.text = savedAdPresentable.bottomTextPrimary
            secondaryBottomText.text = savedAdPresentable.bottomTextSecondary

            // Resets icon, tint and overlay for this item, since a recycled holder still shows the
            // previous row's state.
            updateSaveIcon()

            // Glide caches both source and transformed images on disk. It shows the loading
            // placeholder until the image arrives, and the error image if loading fails.
            Glide.with(this.context)
                    .load(savedAdPresentable.adImageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.adio_placeholder_loading_image)
                    .error(R.drawable.adio_placeholder_error_image)
                    .centerCrop()
                    .into(adImage)
        }

        private companion object {

            /**
             * The quiet period that must pass after the last save-star tap before the listener is
             * called.
             */
            private const val VALUE_TIMEOUT_IN_MS = 300L
        }
    }

}
