/*
 * Builds ProductRepository. get() reads a ResourceApi and a ProductsDataMapper from their
 * providers and passes both to ServiceModule.provideProductRepository, which constructs the
 * repository directly. Because the mapper comes from a provider, whether repositories share a
 * mapper depends on that provider; ProductFilterFactory, for one, builds a new mapper on every
 * get().
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.adprocessing.products.ProductRepository;
import com.welvenor.android.adio.adprocessing.products.ProductsDataMapper;
import com.welvenor.android.adio.service.ResourceApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductRepositoryFactory implements Factory<ProductRepository> {
  private final ServiceModule module;
  private final Provider<ResourceApi> resourceApiProvider;
  private final Provider<ProductsDataMapper> productsDataMapperProvider;

  public ProductRepositoryFactory(
      ServiceModule module,
      Provider<ResourceApi> resourceApiProvider,
      Provider<ProductsDataMapper> productsDataMapperProvider) {
    // Asserts run only with assertions enabled.
    assert module != null;
    this.module = module;
    assert resourceApiProvider != null;
    this.resourceApiProvider = resourceApiProvider;
    assert productsDataMapperProvider != null;
    this.productsDataMapperProvider = productsDataMapperProvider;
  }

  @Override
  public ProductRepository get() {
    return provideProductRepository();
  }

  public ProductRepository provideProductRepository() {
    // The API is read before the mapper, and a null module result fails with the message below.
    return Preconditions.checkNotNull(
        module.provideProductRepository(
            resourceApiProvider.get(), productsDataMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProductRepository> create(
      ServiceModule module,
      Provider<ResourceApi> resourceApiProvider,
      Provider<ProductsDataMapper> productsDataMapperProvider) {
    return new ProductRepositoryFactory(module, resourceApiProvider, productsDataMapperProvider);
  }
}
