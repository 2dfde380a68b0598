package com.welvenor.android.adio.browse.displayelements.widgets

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import com.welvenor.android.adio.R
import com.welvenor.android.adio.browse.displayelements.DisplayElementPresentableKeyValue
import viewbinding.bindView

/**
 * Shows a key and value in two text views. The constructor inflates the key-value layout into this
 * ConstraintLayout. The text views are found by id through bindView, and bind copies the element's
 * key and value into them.
 */
class KeyValueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val keyTextView: TextView by bindView(R.id.key_text_view)
    private val valueTextView: TextView by bindView(R.id.value_text_view)

    init {
        // With attachToRoot true, the inflated views go under this layout, where the ids passed to
        // bindView are looked up.
        LayoutInflater.from(context).inflate(R.layout.adio_display_element_widget_key_value, this, true)
    }

    fun bind(displayElementPresentable: DisplayElementPresentableKeyValue) {
        keyTextView.text = displayElementPresentable.key
        valueTextView.text = displayElementPresentable.value
    }
}
