package com.welvenor.android.adio.browse.categories.subcategories;

/**
 * Each get() goes back to the module, which returns a new CategoryMapper every time.
 */
public final class SubCategoriesModule_ProvideCategoryMapperFactory implements dagger.a.b_2<CategoryMapper> {
  private final SubCategoriesModule module;

  public SubCategoriesModule_ProvideCategoryMapperFactory(SubCategoriesModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CategoryMapper get() {
    return dagger.a.d_2.a(
        module.provideCategoryMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.a.b_2<CategoryMapper> create(SubCategoriesModule module) {
    return new SubCategoriesModule_ProvideCategoryMapperFactory(module);
  }
}
