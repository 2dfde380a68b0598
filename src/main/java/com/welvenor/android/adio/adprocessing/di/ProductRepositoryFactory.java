/*
 * Produces a ProductsUseCase from a SchedulerProvider, a UiSchedulerProvider and a
 * ProductRepository via AdProcessModule.provideProductsRepository. The three providers are stored
 * unresolved and read on every get(). The use case is therefore rebuilt on each call unless the
 * module itself reuses an instance.
 */
package com.welvenor.android.adio.adprocessing.di;

import com.welvenor.android.adio.adprocessing.products.ProductRepository;
import com.welvenor.android.adio.adprocessing.products.ProductsUseCase;
import com.welvenor.android.adio.common.scheduler.SchedulerProvider;
import com.welvenor.android.adio.common.scheduler.UiSchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductRepositoryFactory implements Factory<ProductsUseCase> {
  private final AdProcessModule module;

  /**
   * Holds the SchedulerProvider passed first to the module. Its type differs from the
   * UiSchedulerProvider field, so swapping the two arguments causes a compile error.
   */
  private final Provider<SchedulerProvider> analyticsTracker;

  private final Provider<UiSchedulerProvider> imageLoader;

  private final Provider<ProductRepository> productSource;

  public ProductRepositoryFactory(AdProcessModule module,
      Provider<SchedulerProvider> analyticsTracker, Provider<UiSchedulerProvider> imageLoader,
      Provider<ProductRepository> productSource) {
    assert module != null;
    this.module = module;
    assert analyticsTracker != null;
    this.analyticsTracker = analyticsTracker;
    assert imageLoader != null;
    this.imageLoader = imageLoader;
    assert productSource != null;
    this.productSource = productSource;
  }

  @Override
  public ProductsUseCase get() {
    return provideProductRepository();
  }

  public ProductsUseCase provideProductRepository() {
    // analyticsTracker, imageLoader and productSource are resolved in that order before the module
    // runs. A null result throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideProductsRepository(analyticsTracker.get(), imageLoader.get(), productSource.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProductsUseCase> create(AdProcessModule module,
      Provider<SchedulerProvider> analyticsTracker, Provider<UiSchedulerProvider> imageLoader,
      Provider<ProductRepository> productSource) {
    return new ProductRepositoryFactory(module, analyticsTracker, imageLoader, productSource);
  }
}
