/*
 * Dagger module that supplies the products presenter. The presenter is built from the session,
 * event bus and repository taken from the graph, plus the ad and category ids fixed when the
 * module is built.
 */
package com.welvenor.android.adio.adprocessing.products

import com.welvenor.android.adio.common.RxBus
import com.welvenor.android.adio.user.SessionManager
import dagger.Module
import dagger.Provides

@Module
class ProductsModule(private val productsModuleData: ProductsModuleData) {

  /**
   * Unscoped, so each injection request gets a new ProductsPresenterImpl.
   */
  @Provides
  fun provideProductsController(userController: SessionManager,
      adioEventBus: RxBus,
      productsRepository: ProductRepository): ProductsPresenter {
    return ProductsPresenterImpl(userController, adioEventBus, productsRepository, productsModuleData)
  }
}
