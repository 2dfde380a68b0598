/*
 * Maps categories to display rows one to one, keeping their order and copying id, title and
 * subtitle unchanged.
 */
package com.welvenor.android.adio.adprocessing.photorecognition

fun List<AdCategory>.toPresentables(): List<AdCategoryPresentable> {
    return map { it.toPresentable() }
}

fun AdCategory.toPresentable(): AdCategoryPresentable {
    return AdCategoryPresentable(
        categoryId = id,
        primaryText = title,
        secondaryText = subtitle
    )
}
