/*
 * Contract between the filter screen and its presenter: the presenter drives what is shown and
 * when the screen closes, and the view forwards start, back, apply and reset events.
 */
package com.welvenor.android.adio.browse.filter

import com.welvenor.android.adio.common.mvp.ViewBinder

internal interface FilterContract {
    interface View {
        fun showFilters(filtersPresentable: FiltersPresentable, formElementId: String?)
        fun onFiltersApplied()
        fun onFiltersCleared()
        fun closeScreen()
    }

    interface Presenter : ViewBinder<View> {
        fun start(formElementId: String?)
        fun onBackPressed()
        fun onApplyPressed()
        fun clearFilters()
    }
}
