/*
 * Holds the three strings one category row displays, plus its category id.
 */
package com.welvenor.android.adio.adprocessing.photorecognition

data class AdCategoryPresentable(
    val categoryId: String,
    val primaryText: String,
    val secondaryText: String
)
