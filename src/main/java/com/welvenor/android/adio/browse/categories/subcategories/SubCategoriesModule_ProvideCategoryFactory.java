/*
 * Adapts SubCategoriesModule.provideCategory to a factory; each get asks the module again and
 * throws if it returned null.
 */
package com.welvenor.android.adio.browse.categories.subcategories;

import com.welvenor.android.adio.categoriespicker.Category;

public final class SubCategoriesModule_ProvideCategoryFactory implements dagger.internal.Factory<Category> {
  private final SubCategoriesModule module;

  public SubCategoriesModule_ProvideCategoryFactory(SubCategoriesModule module) {
    // Checked only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public Category get() {
    return dagger.internal.Preconditions.checkNotNull(
        module.provideCategory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point the component uses while it wires its providers.
   */
  public static dagger.internal.Factory<Category> create(SubCategoriesModule module) {
    return new SubCategoriesModule_ProvideCategoryFactory(module);
  }
}
