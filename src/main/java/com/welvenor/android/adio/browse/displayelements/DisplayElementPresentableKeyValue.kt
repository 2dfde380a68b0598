package com.welvenor.android.adio.browse.displayelements

/**
 * Key and value texts, which DisplayElementViewFactory renders as a KeyValueView.
 */
data class DisplayElementPresentableKeyValue(
    val key: String,
    val value: String
) : DisplayElementPresentable()
