/*
 * Supplies a CategoryUnsupportedPresenter to the injection graph by asking AdProcessModule for one
 * on each get() call. The module holds the construction logic, and this class only adds the null
 * check.
 */
package com.welvenor.android.adio.adprocessing.di;

import com.welvenor.android.adio.adprocessing.categories.CategoryUnsupportedPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CategoryHelperFactory implements Factory<CategoryUnsupportedPresenter> {
  private final AdProcessModule module;

  public CategoryHelperFactory(AdProcessModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CategoryUnsupportedPresenter get() {
    return provideCategoryHelper();
  }

  public CategoryUnsupportedPresenter provideCategoryHelper() {
    // If provideCategoryMapper returns null, this throws a NullPointerException carrying the
    // message, so callers never receive the null.
    return Preconditions.checkNotNull(module.provideCategoryMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CategoryUnsupportedPresenter> create(AdProcessModule module) {
    return new CategoryHelperFactory(module);
  }
}
