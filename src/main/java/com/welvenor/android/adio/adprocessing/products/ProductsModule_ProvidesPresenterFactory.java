/*
 * Supplies a ProductsPresenter on each get by passing one value from each of three providers to
 * ProductsModule.provideProductsController. clientProvider gives the SessionManager,
 * sessionProvider the RxBus and repositoryProvider the ProductRepository, in that argument order.
 * Whether get returns a new presenter each time depends on the module method.
 */
package com.welvenor.android.adio.adprocessing.products;

import com.welvenor.android.adio.common.RxBus;
import com.welvenor.android.adio.user.SessionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductsModule_ProvidesPresenterFactory implements Factory<ProductsPresenter> {

  private final ProductsModule module;

  private final Provider<SessionManager> clientProvider;

  private final Provider<RxBus> sessionProvider;

  private final Provider<ProductRepository> repositoryProvider;

  public ProductsModule_ProvidesPresenterFactory(ProductsModule module,
      Provider<SessionManager> clientProvider,
      Provider<RxBus> sessionProvider,
      Provider<ProductRepository> repositoryProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored without complaint.
    assert module != null;
    this.module = module;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @SuppressWarnings("RedundantCast")
  @Override
  public ProductsPresenter get() {
    // A null from the module method is turned into a NullPointerException with this message
    // instead of being returned.
    return (ProductsPresenter) Preconditions.checkNotNull(module.provideProductsController(clientProvider.get(), sessionProvider.get(), repositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProductsPresenter> create(ProductsModule module,
      Provider<SessionManager> clientProvider,
      Provider<RxBus> sessionProvider,
      Provider<ProductRepository> repositoryProvider) {
    return new ProductsModule_ProvidesPresenterFactory(
        module, clientProvider, sessionProvider, repositoryProvider);
  }
}
