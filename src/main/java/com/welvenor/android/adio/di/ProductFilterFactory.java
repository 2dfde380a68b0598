/*
 * A dependency-free factory: each get() returns a new ProductsDataMapper from
 * ServiceModule.provideProductFilter. ProductRepositoryFactory takes this type through its mapper
 * provider.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.adprocessing.products.ProductsDataMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductFilterFactory implements Factory<ProductsDataMapper> {
  private final ServiceModule module;

  public ProductFilterFactory(ServiceModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ProductsDataMapper get() {
    return provideProductFilter();
  }

  public ProductsDataMapper provideProductFilter() {
    // A null module result becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideProductFilter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProductsDataMapper> create(ServiceModule module) {
    return new ProductFilterFactory(module);
  }
}
