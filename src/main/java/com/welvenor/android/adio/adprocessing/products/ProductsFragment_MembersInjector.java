/*
 * Sets a ProductsFragment's presenter field from a Provider, asking the provider once per
 * injectMembers call. A null fragment raises NullPointerException with a message. The
 * constructor's assert runs only when Java assertions are enabled.
 */
package com.welvenor.android.adio.adprocessing.products;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductsFragment_MembersInjector implements MembersInjector<ProductsFragment> {

  private final Provider<ProductsPresenter> presenterProvider;

  public ProductsFragment_MembersInjector(
      Provider<ProductsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProductsFragment> create(
    Provider<ProductsPresenter> presenterProvider) {
    return new ProductsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProductsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
