/*
 * Swipe-to-refresh container that inflates its saved-ads layout into itself when constructed, so
 * that the recycler and empty-state views bound by id below come from that layout; neither view is
 * exposed outside the class.
 */
package com.welvenor.android.adio.savedads

import android.content.Context
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.welvenor.android.adio.R
import viewbinding.bindView

class SavedAdsListView @JvmOverloads constructor(context: Context,
                                                 attrs: AttributeSet? = null)
    : SwipeRefreshLayout(context, attrs) {

    private val rvSavedAds by bindView<RecyclerView>(R.id.rv_saved_ads)
    private val emptySavedAdsListLayout by bindView<View>(R.id.empty_saved_ads_list_layout)

    init {
        LayoutInflater.from(context)
                .inflate(R.layout.adio_saved_ads_list_view, this, true)
    }
}
