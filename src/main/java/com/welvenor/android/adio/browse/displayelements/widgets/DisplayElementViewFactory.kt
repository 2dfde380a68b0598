package com.welvenor.android.adio.browse.displayelements.widgets

import android.content.Context
import android.view.View
import com.welvenor.android.adio.browse.displayelements.DisplayElementPresentable
import com.welvenor.android.adio.browse.displayelements.DisplayElementPresentableDummyOne
import com.welvenor.android.adio.browse.displayelements.DisplayElementPresentableDummyTwo
import com.welvenor.android.adio.browse.displayelements.DisplayElementPresentableKeyValue

/**
 * Turns each view-ready display element into a bound widget. create matches on the sealed subtype
 * and hands off to one builder per type. Each builder constructs its view with the factory's
 * context and binds the element before returning it.
 */
class DisplayElementViewFactory(private val context: Context) {

    fun create(displayElementPresentable: DisplayElementPresentable): View {
        // No else branch is needed because DisplayElementPresentable is sealed; adding a subclass
        // stops this when from compiling until a branch is added.
        return when (displayElementPresentable) {
            is DisplayElementPresentableDummyOne -> createAdItemView(displayElementPresentable)
            is DisplayElementPresentableDummyTwo -> createCategoryItemView(displayElementPresentable)
            is DisplayElementPresentableKeyValue -> createKeyValueView(displayElementPresentable)
        }
    }

    /**
     * Views come back bound but with no parent; the caller must add them to a layout.
     */
    private fun createKeyValueView(displayElementPresentable: DisplayElementPresentableKeyValue): KeyValueView {
        return KeyValueView(context).apply {
            bind(displayElementPresentable)
        }
    }

    private fun createAdItemView(displayElementPresentable: DisplayElementPresentableDummyOne): AdItemView {
        return AdItemView(context).apply {
            bind(displayElementPresentable)
        }
    }

    private fun createCategoryItemView(displayElementPresentable: DisplayElementPresentableDummyTwo): CategoryItemView {
        return CategoryItemView(context).apply {
            bind(displayElementPresentable)
        }
    }
}
