package com.welvenor.android.adio.savedads

import android.content.Context
import android.view.View
import butterknife.Unbinder
import butterknife.a.b_2
import com.welvenor.android.adio.R

class `SavedAdsAdapter$SavedAdViewHolder_ViewBinding` : Unbinder {
    private var target: SavedAdsAdapter.SavedAdViewHolder? = null

    /**
     * This constructor takes the context from the view and delegates to the context constructor.
     */
    @Deprecated("")
    constructor(target: SavedAdsAdapter.SavedAdViewHolder, view: View) : this(target, view.context)

    /**
     * Each colour is resolved against this context's resources and theme.
     */
    constructor(target: SavedAdsAdapter.SavedAdViewHolder, context: Context) {
        this.target = target
        val res = context.getResources()
        val theme = context.getTheme()
        target.saveIconSavedColor = b_2.a(res, theme, R.color.adio_saved_ads_item_save_saved)
        target.saveIconUnsavedColor = b_2.a(res, theme, R.color.adio_saved_ads_item_save_unsaved)
        target.unsavedStatusOverlayColor = b_2.a(res, theme, R.color.adio_saved_ads_item_unsaved_status_overlay)
    }

    // Only colour resources are bound, so there is nothing to release.
    override fun unbind() {
    }
}
