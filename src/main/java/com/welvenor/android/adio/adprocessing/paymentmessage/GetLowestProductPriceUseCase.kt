/*
 * Fetches the products for a category, user and optional ad. It emits the effective price of the
 * product that the injected comparator sorts first. An empty product list fails the Single with
 * ProductsListEmptyException, and SingleResultUseCase handles the scheduling.
 */
package com.welvenor.android.adio.adprocessing.paymentmessage

import com.welvenor.android.adio.adprocessing.products.Product
import com.welvenor.android.adio.adprocessing.products.ProductRepository
import com.welvenor.android.adio.adprocessing.products.ProductsData
import com.welvenor.android.adio.common.usecase.SingleResultUseCase
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.Function

class GetLowestProductPriceUseCase(
  private val productsRepository: ProductRepository,
  private val lowestProductPriceComparator: ProductPriceComparator,
  subscribeOnScheduler: Scheduler,
  observeOnScheduler: Scheduler
) : SingleResultUseCase<Float, GetLowestProductPriceUseCase.Params>(
    subscribeOnScheduler,
    observeOnScheduler
) {

  override fun buildUseCase(params: Params): Single<Float> =
      productsRepository.getProducts(
          params.categoryId,
          params.userId,
          params.adId
      ).flatMap(Function { productsData: ProductsData ->
        lowestPriceOf(productsData)
      })

  private fun lowestPriceOf(productsData: ProductsData): Single<Float> =
      if (productsData.isProductsEmpty) {
        // Fails here rather than indexing an empty list below.
        Single.error<Float>(ProductsListEmptyException())
      } else {
        val products = productsData.products
        // This sorts a copy. Only its first element is used, so the comparator alone decides which
        // product's price is returned.
        val sortedProducts = products.sortedWith(lowestProductPriceComparator)
        Single.just(getEffectivePrice(sortedProducts[0]))
      }

  // The monthly price takes precedence when it is set.
  private fun getEffectivePrice(product: Product) =
      if (product.monthlyPrice != 0f) {
        product.monthlyPrice
      } else {
        product.price
      }

  class ProductsListEmptyException : RuntimeException()

  /**
   * adId may be null and is passed to the repository unchanged.
   */
  data class Params(
    val categoryId: String,
    val userId: String,
    val adId: String?
  )
}
