/*
 * A reusable row view shows a primary and a secondary line of text, each hidden when it has no
 * visible content. On construction it inflates its layout, binds both TextViews, then applies any
 * text given through XML attributes. The two setters are also the runtime entry points, and both
 * apply the same visibility rule.
 */
package com.welvenor.android.adio.adprocessing.photorecognition

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.welvenor.android.adio.R
import com.welvenor.android.adio.utils.StringUtils

class CategoryItemWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned by ButterKnife.bind in init, so it must not be touched before that call finishes.
     */
    @BindView(R.id.tv_primary_text)
    lateinit var primaryTextView: TextView

    @BindView(R.id.tv_secondary_text)
    lateinit var secondaryTextView: TextView

    init {

        // Inflating with attachToRoot true makes the layout's views children of this FrameLayout.
        // That is required before ButterKnife.bind can find them by id.
        LayoutInflater.from(context)
                .inflate(R.layout.adio_photo_recognition_category_item_widget, this, true)
        ButterKnife.bind(this)
        // Reads the widget's custom attributes, falling back to defStyleAttr. Either string is
        // null when it is not set.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.adio_CategoryItemWidget, defStyleAttr, 0)

        // The finally block recycles the TypedArray even if a setter throws.
        try {
            setPrimaryText(typedArray.getString(R.styleable.adio_CategoryItemWidget_adio_primary_text))
            setSecondaryText(typedArray.getString(R.styleable.adio_CategoryItemWidget_adio_secondary_text))
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Sets the text first, then uses GONE for null, empty or blank values so the row takes no
     * space. For example, "   " hides the view while "A" shows it.
     */
    fun setPrimaryText(primaryText: String?) {
        primaryTextView.text = primaryText
        if (StringUtils.isBlank(primaryText)) {
            primaryTextView.visibility = GONE
        } else {
            primaryTextView.visibility = View.VISIBLE
        }
    }

    /**
     * Follows the same rule as setPrimaryText, applied to the second line.
     */
    fun setSecondaryText(secondaryText: String?) {
        this.secondaryTextView.text = secondaryText
        if (StringUtils.isBlank(secondaryText)) {
            secondaryTextView.visibility = GONE
        } else {
            secondaryTextView.visibility = View.VISIBLE
        }
    }

}
