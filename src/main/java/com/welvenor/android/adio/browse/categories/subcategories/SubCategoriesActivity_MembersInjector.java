/*
 * Injects the subcategories activity's two @Inject fields, calling get on each stored provider on
 * every injectMembers call.
 */
package com.welvenor.android.adio.browse.categories.subcategories;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.welvenor.android.adio.common.image.ImageLoader;

public final class SubCategoriesActivity_MembersInjector implements MembersInjector<SubCategoriesActivity> {
  private final Provider<SubCategoriesContract.Presenter> presenterProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public SubCategoriesActivity_MembersInjector(
      Provider<SubCategoriesContract.Presenter> presenterProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    // These asserts check for null only when Java assertions are enabled; otherwise a null
    // provider surfaces later, as a NullPointerException in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert imageLoaderProvider != null;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<SubCategoriesActivity> create(
      Provider<SubCategoriesContract.Presenter> presenterProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new SubCategoriesActivity_MembersInjector(
        presenterProvider,
        imageLoaderProvider);
  }

  @Override
  public void injectMembers(SubCategoriesActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the package-visible fields directly, which is why those fields cannot be private in
    // the activity.
    instance.presenter = presenterProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
  }
}
