/*
 * Turns a products API response into ProductsData. The response meta supplies the title, the
 * optional flag and a shared feature catalogue. Each resource becomes a Product whose feature and
 * top-feature id lists are resolved against that catalogue, and the finished list is sorted before
 * it is stored.
 */
package com.welvenor.android.adio.adprocessing.products

import android.support.v4.util.SparseArrayCompat
import com.welvenor.android.adio.service.JsonResource
import com.welvenor.android.adio.service.MetaDocument
import com.welvenor.android.adio.utils.StringUtils
import timber.log.Timber
import java.util.Collections

class ProductsDataMapper {

  fun mapToProductsData(
      apiResponse: MetaDocument<List<JsonResource<ProductJson>>, ProductsMeta>): ProductsData {
    val productsData = ProductsData()
    val productJsonMeta = apiResponse.meta
    // A missing meta block leaves the title empty and isOptional false rather than failing.
    productsData.title = productJsonMeta?.title ?: ""
    productsData.isOptional = productJsonMeta?.optional ?: false

    val products: MutableList<Product> = ArrayList()
    for (productJsonData in apiResponse.data) {
      val productModel = Product()
      val productAttributes = productJsonData.attributes
      productModel.id = productJsonData.id
      productModel.productId = productAttributes.productId
      // variationId is set only when present, so an absent one keeps whatever value Product()
      // starts with.
      if (productAttributes.variationId != null) {
        productModel.variationId = productAttributes.variationId.toString()
      }
      productModel.title = productAttributes.title
      productModel.subtitle = productAttributes.subtitle
      productModel.order = productAttributes.order
      // The catalogue is the same for every product; with no meta or no features, no id resolves
      // and both feature lists come out empty.
      val metaFeatures = productJsonMeta?.features ?: emptyList()
      productModel.features = resolveFeatures(productAttributes.features, metaFeatures)
      productModel.topFeatures = resolveFeatures(productAttributes.topFeatures, metaFeatures)
      productModel.price = productAttributes.price
      productModel.priceSuffix = StringUtils.nullToEmpty(productAttributes.priceSuffix)
      productModel.discountPrice = productAttributes.discountPrice
      productModel.discountPriceSuffix = productAttributes.discountPriceSuffix
      productModel.monthlyPrice = productAttributes.monthlyPrice
      productModel.monthlyPriceSuffix = StringUtils.nullToEmpty(productAttributes.monthlyPriceSuffix)
      productModel.isNoted = productAttributes.isNoted
      productModel.noteTitle = productAttributes.noteTitle
      products.add(productModel)
    }

    // Sorts by Product's natural ordering, so the output order follows that comparison rather than
    // the API order.
    Collections.sort(products)
    productsData.products = products
    return productsData
  }

  /**
   * Maps ids to Category objects in the product's id order. Example: ids [3, 9] against a
   * catalogue with ids 3 and 5 yield [category 3] and a debug log for 9. Duplicate catalogue ids
   * keep the last entry.
   */
  private fun resolveFeatures(productFeatures: List<Int>, features: List<Category>): List<Category> {
    val resolvedFeatures: MutableList<Category> = ArrayList()
    val featuresById: SparseArrayCompat<Category> = SparseArrayCompat<Category>()

    for (feature in features) {
      featuresById.put(feature.id, feature)
    }
    for (productFeature in productFeatures) {
      val resolvedFeature = featuresById.get(productFeature)
      if (resolvedFeature != null) {
        resolvedFeatures.add(resolvedFeature)
      } else {
        Timber.d("Feature with id %s was not found!", productFeature)
      }
    }

    return resolvedFeatures
  }
}
