/*
 * Drives the category selection screen. Binding starts a load of root categories, and the observer
 * turns the result into items or an empty state. Clicks are routed to one of four view actions and
 * then tracked. retry repeats the load, onAddClicked only tracks, and unbinding disposes the use
 * case.
 */
package com.welvenor.android.adio.browse.categories.rootcategories;

import com.welvenor.android.adio.browse.BrowseInstance;
import com.welvenor.android.adio.browse.categories.Category;
import com.welvenor.android.adio.browse.categories.CategoryData;
import com.welvenor.android.adio.browse.tracking2.HomeScreenTracking;
import com.welvenor.android.adio.browse.tracking2.SelectRootCategoryTracking;
import com.welvenor.android.adio.category.CategoryMapCache;
import com.welvenor.android.adio.category.TrackingDispatcher;
import com.welvenor.android.adio.common.mvp.ViewPresenter;
import com.welvenor.android.adio.forms.model.FormMode;
import com.welvenor.android.adio.utils.StringUtils;

import io.reactivex.observers.DisposableSingleObserver;

import java.util.List;

class CategorySelectPresenter
    extends ViewPresenter<CategorySelectContract.View2>
    implements CategorySelectContract.Presenter {

    private final RootCategoriesUseCase useCase;
    private final TrackingDispatcher actionDispatcher;
    /**
     * Passed into every SelectRootCategoryTracking event together with the clicked category id.
     */
    private final CategoryMapCache session;

    CategorySelectPresenter(
        final RootCategoriesUseCase useCase,
        final TrackingDispatcher actionDispatcher,
        final CategoryMapCache session) {
        this.useCase = useCase;
        this.actionDispatcher = actionDispatcher;
        this.session = session;
    }

    @Override
    protected void onBind() {
        loadCategories();
    }

    @Override
    protected void onUnbind() {
        // Pairs with onBind, whose load runs through this same use case.
        useCase.dispose();
    }

    @Override
    public void onCategoryClicked(final CategoryItem category) {
        final String link = category.getExternalUrl();
        // Checks run in this order. An external application wins even when a link is set, since
        // the link is then its web fallback. A blank link falls through.
        if (category.getExternalApplication() != null) {
            getView().navigateTo(category);
        } else if (!StringUtils.isBlank(link)) {
            getView().openLink(link);
        } else if (category.isBrowsable()) {
            getView().navigateTo(new BrowseInstance.Params(
                new CategoryData(category.getId(), category.getName()),
                null,
                FormMode.BROWSE
            ));
        } else {
            // Categories that are not leaves open their subcategories.
            getView().selectCategory(category);
        }


        // Tracking runs after whichever branch was taken, so every click is recorded with the
        // session cache and the category id.
        actionDispatcher.dispatch(
            new SelectRootCategoryTracking(session, category.getId())
        );
    }

    @Override
    public void retry() {
        loadCategories();
    }

    @Override
    public void onAddClicked() {
        // The add action only records a tracking event; no navigation happens here.
        actionDispatcher.dispatch(new HomeScreenTracking());
    }

    private void loadCategories() {
        // showLoading runs before the request, so a retry after an empty or failed load shows the
        // loading state again.
        getView().showLoading();
        // Root categories are those whose parent id is "0".
        useCase.execute(new CategoriesObserver(), new RootCategoriesUseCase.ParentFilter("0"));
    }

    /**
     * Callbacks call the outer presenter's getView, so they assume a view is still bound when the
     * result arrives.
     */
    final class CategoriesObserver extends DisposableSingleObserver<List<Category>> {

        @Override
        public void onSuccess(final List<Category> value) {
            onCategoriesLoaded(value);
        }

        public void onCategoriesLoaded(final List<Category> categories) {
            // An empty list shows the empty state instead of an empty grid; a non-empty one is
            // mapped to items and shown, and then loading is hidden.
            if (categories.isEmpty()) {
                getView().showEmptyState();
            } else {
                getView().showCategories(CategoryItemMapper.toCategoryItems(categories));
                getView().hideLoading();
            }
        }

        @Override
        public void onError(final Throwable e) {
            // Any load failure is shown the same way as an empty result, and retry can reload.
            getView().showEmptyState();
        }
    }

}
