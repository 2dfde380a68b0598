/*
 * Hosts ProductsFragment and owns the lifetime of the products Dagger graph. createIntent packs
 * the category and ad ids as extras. onCreate reads them back into a ProductsModuleData, builds a
 * ProductsComponent over the app-wide component and publishes it through the static component
 * property. Only then does it create the fragment and have it inject itself, so injection sees the
 * new graph.
 */
package com.welvenor.android.adio.adprocessing.products

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.welvenor.android.adio.AppComponent
import com.welvenor.android.adio.R
import com.welvenor.android.adio.common.BaseActivity

class ProductsFragmentActivity : BaseActivity() {

  companion object {

    /**
     * please don't use it outside of Dagger,
     * always [inject] from [android.app.Activity]
     * and other Android components
     */
    @JvmStatic var component: ProductsComponent? = null
        @JvmName("getCurrentComponent") get
        private set

    @JvmStatic private var AD_ID_EXTRA_KEY = "extra_ad_id"

    @JvmStatic
    private var SELECTED_CATEGORY_ID_EXTRA_KEY = "extra_selected_category_id"

    @JvmStatic fun createIntent(context: Context, selectedCategoryId: String,
        adId: String): Intent {
      val intent = Intent(context, ProductsFragmentActivity::class.java)
      intent.putExtra(SELECTED_CATEGORY_ID_EXTRA_KEY, selectedCategoryId)
      intent.putExtra(AD_ID_EXTRA_KEY, adId)
      return intent
    }

    private fun createComponent(
        productsModuleData: ProductsModuleData): ProductsComponent {
      // Each call builds a new graph, so every onCreate, including one after recreation, replaces
      // the previous component.
      return DaggerProductsComponent.builder()
          .setComponent(AppComponent.getComponent())
          .setModule(ProductsModule(productsModuleData))
          .build()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Expects both extras written by createIntent under the same keys; the ad id comes first to
    // match ProductsModuleData's order.
    ProductsFragmentActivity.component = createComponent(ProductsModuleData(intent.extras.getString(
        AD_ID_EXTRA_KEY), (intent.extras.getString(
        SELECTED_CATEGORY_ID_EXTRA_KEY))))
    setContentView(R.layout.adio_products_fragment_activity)
    val productsFragment = ProductsFragment.newInstance()
    productsFragment.injectIntoProductsActivity()

    supportFragmentManager.beginTransaction()
        .replace(R.id.products_fragment_container,
            productsFragment).commit()
  }
}
