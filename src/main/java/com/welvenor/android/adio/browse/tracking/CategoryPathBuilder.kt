package com.welvenor.android.adio.browse.tracking

import com.welvenor.android.adio.browse.categories.CategoriesData

/**
 * Generates a category path formatted like this for nested items:
 * category - nestedCategory - HomeOrListSubcategories
 *
 * @param isHome true to end the path with Home, false to end it with ListSubcategories
 */
fun buildCategoryPath(isHome: Boolean, categoriesData: CategoriesData): String {
    val sb = StringBuilder()
    // Each title is followed by the separator, so titles A and B with isHome true give "A - B -
    // Home". No categories gives just "Home".
    categoriesData.categories.forEach {
        sb.append(it.categoryTitle)
        sb.append(TrackingLabels.SEPARATOR)
    }

    return if (isHome) {
        sb.append(TrackingLabels.HOME_LABEL)
    } else {
        sb.append(TrackingLabels.LIST_SUBCATEGORIES_LABEL)
    }.toString()
}
