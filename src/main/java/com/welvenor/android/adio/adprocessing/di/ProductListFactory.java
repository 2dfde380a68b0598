/*
 * Builds a ProductsPresenter by resolving the AdProcessState, ProductRepository and
 * NavigatorProvider providers and passing them to AdProcessModule.provideProductsController. Each
 * get() repeats the resolution, so the presenter's dependencies are only as shared as their own
 * bindings make them. create and the constructor keep the same parameter order as the module call.
 */
package com.welvenor.android.adio.adprocessing.di;

import com.welvenor.android.adio.adprocessing.AdProcessState;
import com.welvenor.android.adio.adprocessing.navigation.NavigatorProvider;
import com.welvenor.android.adio.adprocessing.products.ProductRepository;
import com.welvenor.android.adio.adprocessing.products.ProductsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductListFactory implements Factory<ProductsPresenter> {
  private final AdProcessModule module;

  private final Provider<AdProcessState> adProcessor;

  private final Provider<ProductRepository> productSource;

  private final Provider<NavigatorProvider> adBuilder;

  public ProductListFactory(AdProcessModule module, Provider<AdProcessState> adProcessor,
      Provider<ProductRepository> productSource, Provider<NavigatorProvider> adBuilder) {
    // With Java assertions off, these lines only assign. A null provider is then found when get()
    // uses it.
    assert module != null;
    this.module = module;
    assert adProcessor != null;
    this.adProcessor = adProcessor;
    assert productSource != null;
    this.productSource = productSource;
    assert adBuilder != null;
    this.adBuilder = adBuilder;
  }

  @Override
  public ProductsPresenter get() {
    return provideProductList();
  }

  public ProductsPresenter provideProductList() {
    // Resolution follows the argument order: adProcessor, then productSource, then adBuilder. A
    // null presenter from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideProductsController(adProcessor.get(), productSource.get(), adBuilder.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProductsPresenter> create(AdProcessModule module,
      Provider<AdProcessState> adProcessor, Provider<ProductRepository> productSource,
      Provider<NavigatorProvider> adBuilder) {
    return new ProductListFactory(module, adProcessor, productSource, adBuilder);
  }
}
