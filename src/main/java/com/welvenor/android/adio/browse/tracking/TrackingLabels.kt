/*
 * Label pieces that buildCategoryPath joins; for example, titles A and B give "A - B - Home".
 */
package com.welvenor.android.adio.browse.tracking

object TrackingLabels {
    val SEPARATOR = " - "
    val HOME_LABEL: String = "Home"

    val LIST_SUBCATEGORIES_LABEL: String = "ListSubcategories"
}
