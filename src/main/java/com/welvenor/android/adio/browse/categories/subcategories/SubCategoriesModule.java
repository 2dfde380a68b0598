/*
 * Supplies the screen's own objects: the starting category, built once from the activity's
 * CategoryItem, a mapper, and the presenter wired from these plus shared services.
 */
package com.welvenor.android.adio.browse.categories.subcategories;

import com.welvenor.android.adio.browse.categories.rootcategories.CategoryItem;
import com.welvenor.android.adio.browse.categories.rootcategories.RootCategoriesUseCase;
import com.welvenor.android.adio.category.CategoryMapCache;
import com.welvenor.android.adio.category.TrackingDispatcher;
import com.welvenor.android.adio.categoriespicker.Category;

import dagger.Module;
import dagger.Provides;

@Module
public class SubCategoriesModule {
    /**
     * Built once in the constructor, so every provideCategory call returns the same instance.
     */
    private final Category category;

    /**
     * Package-private, so only classes in this package, such as the activity, can create it.
     */
    SubCategoriesModule(final CategoryItem category) {
        this.category = Category.createHighlighted(
                category.getId(),
                category.getName(),
                category.isHighlighted()
        );
    }

    @Provides Category provideCategory() {
        return category;
    }

    /**
     * The category parameter is the one provideCategory returns, so the presenter starts from the
     * activity's category.
     */
    @Provides SubCategoriesContract.Presenter providePresenter(final Category category,
                                                                        final RootCategoriesUseCase useCase,
                                                                        final CategoryMapper categoryMapper,
                                                                        final TrackingDispatcher trackingDispatcher,
                                                                        final CategoryMapCache categoryMapCache) {
        return new SubCategoriesPresenter(category, useCase, categoryMapper, trackingDispatcher, categoryMapCache);
    }

    /**
     * Returns a new mapper on every call; CategoryMapper holds no state, so separate instances
     * behave alike.
     */
    @Provides CategoryMapper provideCategoryMapper() {
        return new CategoryMapper();
    }
}
