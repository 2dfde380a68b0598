package com.welvenor.android.adio.browse.categories.rootcategories;

import com.welvenor.android.adio.browse.BrowseInstance;
import com.welvenor.android.adio.common.mvp.ViewBinder;

import java.util.List;

/**
 * The presenter binds to View2 through ViewBinder.
 */
interface CategorySelectContract {

    interface Presenter extends ViewBinder<View2> {

        void retry();

        void onCategoryClicked(CategoryItem category);

        void onAddClicked();

    }

    /**
     * The two navigateTo overloads serve different click outcomes: a category opened in its
     * external application, or browse parameters.
     */
    interface View2 {

        void navigateTo(BrowseInstance.Params browseParams);

        void navigateTo(CategoryItem category);

        void showCategories(List<CategoryItem> categoryItems);

        void showEmptyState();

        void hideLoading();

        void selectCategory(CategoryItem categoryItem);

        void openLink(String url);

        void showLoading();
    }

}
