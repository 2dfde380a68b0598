/*
 * Turns the browse instance's form layout into a presentable for the view and maps user actions to
 * view outcomes. Back counts as cancel and apply as success, while clearFilters resets the shared
 * form layout without closing the screen.
 */
package com.welvenor.android.adio.browse.filter

import com.welvenor.android.adio.browse.BrowseInstance
import com.welvenor.android.adio.browse.FormElementFilter
import com.welvenor.android.adio.common.mvp.ViewPresenter
import com.welvenor.android.adio.forms.model.Form

internal class FilterPresenterImpl(private val browseManager: BrowseInstance?) : ViewPresenter<FilterContract.View>(), FilterContract.Presenter {
    override fun start(formElementId: String?) {
        // Closes without showing filters when there is no browse instance or form layout, or when
        // the layout is empty.
        if (browseManager == null || browseManager.formLayout == null || browseManager.formLayout?.isEmpty == true) {
            view.closeScreen()
        } else {
            // formLayout is read again with a safe call because a property of another object is
            // not smart-cast; the check above has already ruled out null.
            browseManager.formLayout?.let {
                view.showFilters(toFiltersPresentable(it), formElementId)
            }
        }
    }

    override fun clearFilters() {
        browseManager?.resetFormLayout()
    }

    override fun onBackPressed() {
        view.onFiltersCleared()
    }

    override fun onApplyPressed() {
        view.onFiltersApplied()
    }

    /**
     * blocks become the main pages and sideBlocks the additional pages, each kept in its given
     * order.
     */
    private fun toFiltersPresentable(formElements: FormElementFilter): FiltersPresentable {
        val mainPages: List<Form.Page> = formElements.blocks
        val additionalPages: List<Form.Page> = formElements.sideBlocks
        return FiltersPresentable(mainPages, additionalPages)
    }
}
