/*
 * Header above the saved-ads list: it inflates its own layout and forwards the user's input to
 * listener fields the host sets. Text typed in the search field goes out through a reactive
 * stream, and the delete and sort buttons forward plain clicks. Each listener is nullable and is
 * read only when an event fires, so the host can set it at any time after construction and events
 * are dropped while it is unset. The host pushes the saved-ad count back in through
 * setTotalSavedAdsCount.
 */
package com.welvenor.android.adio.savedads

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.welvenor.android.adio.R
import com.welvenor.android.adio.utils.bindViewString
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import viewbinding.bindView
import java.util.concurrent.TimeUnit

class SavedAdsListHeaderView @JvmOverloads constructor(context: Context,
                                                       attrs: AttributeSet? = null,
                                                       defStyle: Int = 0)
    : ConstraintLayout(context, attrs, defStyle) {

    private val searchIconView by bindView<View>(R.id.search_icon)
    private val searchTermEditText by bindView<EditText>(R.id.search_term)
    private val deleteSearchTermButton by bindView<View>(R.id.cancel_icon)
    private val sortButton by bindView<View>(R.id.sort_button)
    private val totalSavedAdsCountTextView by bindView<TextView>(R.id.tv_total_saved_ads_count)
    /**
     * A format string from resources that takes the count as an integer argument in
     * setTotalSavedAdsCount.
     */
    private val totalSavedAdsCountFormattedText by bindViewString(R.string.adio_saved_ads_total_saved_ad_count)

    var onSearchTermUpdatedListener: OnSearchTermUpdatedListener? = null
    var onSearchTermSubmittedListener: OnSearchTermSubmittedListener? = null
    var onDeleteSearchTermButtonPressedListener: OnDeleteSearchTermButtonPressedListener? = null
    var onSortButtonPressedListener: OnSortButtonPressedListener? = null

    interface OnSearchTermUpdatedListener {
        fun onSearchTermUpdated(searchTerm: String)
    }

    interface OnSearchTermSubmittedListener {
        fun onSearchTermSubmitted()
    }

    interface OnDeleteSearchTermButtonPressedListener {
        fun onDeleteSearchTermButtonPressed()
    }

    interface OnSortButtonPressedListener {
        fun onSortButtonPressed()
    }

    init {

        LayoutInflater.from(context)
                .inflate(R.layout.adio_saved_ads_list_header, this, true)

        // The layout-editor preview skips the stream and the click wiring. skipInitialValue drops
        // the text the field already holds when the subscription starts, so only user edits count
        // as updates. For example, typing "car" with gaps under 400 ms gives three updates and
        // then one submission 400 ms after the last key.
        if (!isInEditMode) {

            // Every change is reported right away; submission waits until typing pauses
            RxTextView.textChanges(searchTermEditText)
                    .skipInitialValue()
                    .map { it.toString() }
                    .doOnNext { onSearchTermUpdatedListener?.onSearchTermUpdated(it) }
                    .debounce(DEBOUNCE_MILLIS, TimeUnit.MILLISECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { onSearchTermSubmittedListener?.onSearchTermSubmitted() }

            deleteSearchTermButton.setOnClickListener {
                onDeleteSearchTermButtonPressedListener?.onDeleteSearchTermButtonPressed()
            }

            sortButton.setOnClickListener {
                onSortButtonPressedListener?.onSortButtonPressed()
            }
        }
    }

    /**
     * Lets the host handle keyboard actions such as the search key directly, apart from the
     * debounced submission that comes from typing.
     */
    fun setOnSearchTermEditorActionListener(searchTermOnEditorActionListener: TextView.OnEditorActionListener) {
        searchTermEditText.setOnEditorActionListener(searchTermOnEditorActionListener)
    }

    fun setTotalSavedAdsCount(totalSavedAdCount: Int) {
        // With a count of 3, the number 3 fills the format string's integer placeholder.
        totalSavedAdsCountTextView.text = String.format(totalSavedAdsCountFormattedText, totalSavedAdCount)
    }

    companion object {
        /**
         * The quiet time, in milliseconds, that typing must pause for before a submission fires.
         */
        private val DEBOUNCE_MILLIS: Long = 400
    }
}
