/*
 * Mapped state for the products screen; all three fields default to empty or false.
 */
package com.welvenor.android.adio.adprocessing.products

data class ProductsData(

    var title: String = "",

    var products: List<Product> = listOf(),

    var isOptional: Boolean = false
) {
  val isProductsEmpty: Boolean
    get() = products.isEmpty()
}
