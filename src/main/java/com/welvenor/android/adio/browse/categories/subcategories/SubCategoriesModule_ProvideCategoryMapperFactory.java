/*
 * Adapts SubCategoriesModule.provideCategoryMapper to a factory. Because the module makes a new
 * mapper per call, each get returns a distinct instance, and a null result throws.
 */
package com.welvenor.android.adio.browse.categories.subcategories;

public final class SubCategoriesModule_ProvideCategoryMapperFactory implements dagger.internal.Factory<CategoryMapper> {
  private final SubCategoriesModule module;

  public SubCategoriesModule_ProvideCategoryMapperFactory(SubCategoriesModule module) {
    // Enforced only when Java assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public CategoryMapper get() {
    return dagger.internal.Preconditions.checkNotNull(
        module.provideCategoryMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<CategoryMapper> create(SubCategoriesModule module) {
    return new SubCategoriesModule_ProvideCategoryMapperFactory(module);
  }
}
