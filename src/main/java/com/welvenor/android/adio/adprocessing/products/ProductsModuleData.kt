/*
 * Carries the ad and selected category ids from the launching intent into ProductsModule.
 */
package com.welvenor.android.adio.adprocessing.products

data class ProductsModuleData(val adId : String, val selectedCategoryId : String) {
}
