/*
 * Fills the three colour fields of a SavedAdViewHolder from colour resources. The View-taking
 * constructor forwards to the Context one, using the view's context. The target is stored, but no
 * views or listeners are attached.
 */
package com.welvenor.android.adio.savedads

import android.content.Context
import android.view.View
import butterknife.Unbinder
import android.support.v4.content.res.ResourcesCompat
import com.welvenor.android.adio.R

class `SavedAdsAdapter$SavedAdViewHolder_ViewBinding` : Unbinder {
    private var target: SavedAdsAdapter.SavedAdViewHolder? = null

    @Deprecated("")
    constructor(target: SavedAdsAdapter.SavedAdViewHolder, view: View) : this(target, view.context)

    /**
     * Each colour is resolved with ResourcesCompat against the context's theme, so colours that
     * depend on the theme take the current theme's values.
     */
    constructor(target: SavedAdsAdapter.SavedAdViewHolder, context: Context) {
        this.target = target
        val res = context.getResources()
        val theme = context.getTheme()
        target.saveIconSavedColor = ResourcesCompat.getColor(res, R.color.adio_saved_ads_item_save_saved, theme)
        target.saveIconUnsavedColor = ResourcesCompat.getColor(res, R.color.adio_saved_ads_item_save_unsaved, theme)
        target.unsavedStatusOverlayColor = ResourcesCompat.getColor(res, R.color.adio_saved_ads_item_unsaved_status_overlay, theme)
    }

    // Only colour resources are bound, so there is nothing to release.
    override fun unbind() {
    }
}
