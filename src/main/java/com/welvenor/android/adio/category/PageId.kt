/*
 * Numeric page identifiers for three screens, each read through value.
 */
package com.welvenor.android.adio.category

enum class PageId(val value: Int) {
    AD_PROCESSING(value = 39),
    SEARCH_ADS(value = 26),
    HOME(value = 23)
}
