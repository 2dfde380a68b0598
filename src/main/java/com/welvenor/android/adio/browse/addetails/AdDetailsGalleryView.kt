/*
 * Wraps a horizontal, page-snapping RecyclerView and a counter text for the ad's gallery.
 * setAdapter must run before setItems or any scroll, because both reach the lateinit adapter.
 * setItems passes the items to the adapter and resets the counter to the first item. After that,
 * the scroll listener keeps the counter at the first visible position.
 */
package com.welvenor.android.adio.browse.addetails

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.PagerSnapHelper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.welvenor.android.adio.R
import com.welvenor.android.adio.utils.bindViewString
import viewbinding.bindView

class AdDetailsGalleryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private lateinit var galleryAdapter: AdDetailsGalleryAdapter

    // Keeps the counter in sync with the first visible gallery item.
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

            // findFirstVisibleItemPosition returns NO_POSITION when nothing is laid out, for
            // example with an empty list, and in that case the counter is left unchanged.
            if (firstVisibleItem == RecyclerView.NO_POSITION) return

            updateCounter(firstVisibleItem)
        }
    }

    private val galleryRecyclerView: RecyclerView by bindView(R.id.rv_images)
    private val galleryCounterText: TextView by bindView(R.id.tv_image_counter)
    private val counterFormattedText: String by bindViewString(R.string.adio_ad_details_counter_format)

    /**
     * Initialised here, before the init block below hands it to the RecyclerView. Property
     * initialisers and init blocks run in declaration order.
     */
    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

    init {
        LayoutInflater.from(context).inflate(R.layout.adio_ad_details_gallery, this, true)
        galleryRecyclerView.layoutManager = layoutManager
        galleryRecyclerView.addOnScrollListener(scrollListener)
        // The snap helper settles each swipe on a single item, so the first visible item is the
        // one in view.
        PagerSnapHelper().attachToRecyclerView(galleryRecyclerView)
    }

    fun setAdapter(adDetailsGalleryAdapter: AdDetailsGalleryAdapter) {
        this.galleryAdapter = adDetailsGalleryAdapter
        this.galleryRecyclerView.adapter = this.galleryAdapter
    }

    fun setItems(galleryItemPresentables: List<GalleryItemPresentable>) {
        this.galleryAdapter.setItems(galleryItemPresentables)
        // An empty list still renders position 1 against a total of 0.
        updateCounter(0)
    }

    private fun updateCounter(position: Int) {
        // position is zero-based, so position 2 of 5 items renders as 3 and 5. The total comes
        // from the adapter's item count.
        this.galleryCounterText.text =
                String.format(this.counterFormattedText, position + 1, this.galleryAdapter.itemCount)
    }

}
