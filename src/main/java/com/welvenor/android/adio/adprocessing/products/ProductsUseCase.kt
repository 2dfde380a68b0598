/*
 * Fetches ProductsData as a Single by passing the category, user and ad ids to
 * ProductRepository.getProducts. The two schedulers go to the base class for subscribing and
 * observing.
 */
package com.welvenor.android.adio.adprocessing.products

import com.welvenor.android.adio.common.usecase.SingleResultUseCase
import io.reactivex.Scheduler
import io.reactivex.Single

class ProductsUseCase(subscribeOnScheduler: Scheduler,
    observeOnScheduler: Scheduler,
    private val repository: ProductRepository) : SingleResultUseCase<ProductsData, ProductsUseCase.Params>(
    subscribeOnScheduler, observeOnScheduler) {

  override fun buildUseCase(params: Params): Single<ProductsData> {
    return repository.getProducts(params.categoryId, params.userId, params.adId)
  }

  /**
   * adId may be null here, while the category and user ids may not.
   */
  data class Params(val categoryId: String, val userId: String, val adId: String?) {
  }
}
