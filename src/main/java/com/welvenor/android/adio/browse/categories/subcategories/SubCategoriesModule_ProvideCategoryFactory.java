package com.welvenor.android.adio.browse.categories.subcategories;

import com.welvenor.android.adio.categoriespicker.Category;

/**
 * Delegates each get() to provideCategory(), so every caller sees the single Category the module
 * holds.
 */
public final class SubCategoriesModule_ProvideCategoryFactory implements dagger.a.b_2<Category> {
  private final SubCategoriesModule module;

  public SubCategoriesModule_ProvideCategoryFactory(SubCategoriesModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Category get() {
    return dagger.a.d_2.a(
        module.provideCategory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.a.b_2<Category> create(SubCategoriesModule module) {
    return new SubCategoriesModule_ProvideCategoryFactory(module);
  }
}
