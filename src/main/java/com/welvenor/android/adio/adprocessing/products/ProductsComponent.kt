/*
 * Dagger component that builds the products graph from ProductsModule plus bindings exposed by
 * AppComponent and injects it into ProductsFragment.
 */
package com.welvenor.android.adio.adprocessing.products

import com.welvenor.android.adio.di.AppComponent
import dagger.Component

@Component(dependencies = arrayOf(AppComponent::class),
    modules = arrayOf(ProductsModule::class))
interface ProductsComponent {

  fun inject(productsFragment: ProductsFragment)
}
