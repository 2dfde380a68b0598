/*
 * Base class for the browse tracking events, turning a browse session or a root category id into
 * the integer page id that the trackers receive.
 */
package com.welvenor.android.adio.browse.tracking2

import com.welvenor.android.adio.browse.BrowseInstance
import com.welvenor.android.adio.category.CategoryMapCache
import com.welvenor.android.adio.category.PageId
import com.welvenor.android.adio.forms.model.FormMode

open class BrowseTrackingEvent(
    private val trackingIdMap: CategoryMapCache
) {

    protected fun resolveRootTrackingId(rootId: String): Int {
        return trackingIdMap.getIndex(rootId)
    }

    protected fun resolveTrackingId(
        browseInstanceData: BrowseInstance
    ): Int {
        // BROWSE looks up the session's category id in the CategoryMapCache, while SEARCH always
        // uses the fixed search page id, whatever the category.
        return if (isBrowseContext(browseInstanceData)) {
            trackingIdMap.getIndex(browseInstanceData.category.categoryId)
        } else {
            PageId.SEARCH_ADS.value
        }
    }

    private fun isBrowseContext(
        browseInstanceData: BrowseInstance
    ): Boolean {
        return when (browseInstanceData.formContext) {
            FormMode.BROWSE -> true
            FormMode.SEARCH -> false
            else -> {
                // Any other FormMode throws IllegalStateException, so subclasses fail on such
                // sessions.
                error("Invalid context found in browse instance data: ${browseInstanceData.formContext}")
            }
        }
    }
}
