/*
 * Drives the subcategory picker. On bind it shows the root category and loads its children. Each
 * category the selector animates in is pushed onto a navigation stack and has its children loaded
 * the same way. Loaded records are mapped to picker categories and handed to the view as a
 * CategoryNode under currentCategory. Stack changes and user actions are reported through the
 * tracking dispatcher with the stack's path, and a chosen category opens either its URL or ad
 * results.
 */
package com.welvenor.android.adio.browse.categories.subcategories;

import com.welvenor.android.adio.browse.BrowseInstance;
import com.welvenor.android.adio.browse.categories.CategoryData;
import com.welvenor.android.adio.browse.categories.CategoryNavigationStack;
import com.welvenor.android.adio.browse.categories.rootcategories.RootCategoriesUseCase;
import com.welvenor.android.adio.browse.tracking2.CategoryScreenTracking;
import com.welvenor.android.adio.browse.tracking2.ShowAllPressTracking;
import com.welvenor.android.adio.browse.tracking2.SubcategoriesBackNavigationTracking;
import com.welvenor.android.adio.browse.tracking2.SubcategorySelectTracking;
import com.welvenor.android.adio.category.CategoryMapCache;
import com.welvenor.android.adio.category.TrackingDispatcher;
import com.welvenor.android.adio.categoriespicker.Category;
import com.welvenor.android.adio.categoriespicker.CategoryNode;
import com.welvenor.android.adio.common.mvp.ViewPresenter;
import com.welvenor.android.adio.forms.model.FormMode;
import com.welvenor.android.adio.utils.StringUtils;

import java.util.List;

class SubCategoriesPresenter extends ViewPresenter<SubCategoriesContract.View> implements SubCategoriesContract.Presenter {
    private final Category rootCategory;
    private final RootCategoriesUseCase useCase;
    private final CategoryMapper mapper;
    private final TrackingDispatcher trackingDispatcher;
    private final CategoryMapCache categoryMapCache;

    /**
     * Starts with only the root. openCategory pushes onto it, levelChanged cuts it back, and
     * popCategory pops it.
     */
    private CategoryNavigationStack navigationStack;
    /**
     * The category whose children are being loaded. The subscriber reads it when results arrive,
     * not when they were requested.
     */
    private Category currentCategory;

    SubCategoriesPresenter(final Category category,
                           final RootCategoriesUseCase useCase,
                           final CategoryMapper categoryMapper,
                           final TrackingDispatcher trackingDispatcher,
                           final CategoryMapCache categoryMapCache) {
        this.rootCategory = category;
        this.useCase = useCase;
        this.mapper = categoryMapper;
        this.trackingDispatcher = trackingDispatcher;
        this.categoryMapCache = categoryMapCache;
        this.currentCategory = category;
        this.navigationStack = new CategoryNavigationStack(category);
    }

    @Override protected void onBind() {
        loadRootCategories();
    }

    @Override protected void onUnbind() {
        useCase.dispose();
    }

    @Override public void categoryAnimatedIn(final Category category) {
        currentCategory = category;
        // The push happens before the load, so the tracked path already ends with this category.
        openCategory(false, category);
        useCase.execute(new CategoriesSubscriber(), new RootCategoriesUseCase.ParentFilter(category.getId()));
    }

    /**
     * Restarts from the root, not from the level that failed: currentCategory is reset and the
     * root category is shown again.
     */
    @Override public void retry() {
        loadRootCategories();
    }

    @Override public void categoryUnsupported(final Category category) {
        // Tracked as user-selected, unlike categoryAnimatedIn, and opened directly without loading
        // children.
        openCategory(true, category);
        handleChosenCategory(category);
    }

    @Override public void levelChanged(final Category category) {
        navigationStack.popTo(category);
        // Tracked with userSelected false, using the path as it stands after popTo.
        trackingDispatcher.dispatch(new CategoryScreenTracking(
                categoryMapCache,
                false,
                navigationStack.toPath()
        ));
    }

    @Override public void categoryChosen(final Category category) {
        // Unlike categoryUnsupported, this does not push the category, so the tracked path ends at
        // the current level.
        handleChosenCategory(category);
        trackingDispatcher.dispatch(new ShowAllPressTracking(
                categoryMapCache,
                navigationStack.toPath()
        ));
    }

    @Override public void popCategory() {
        // The root category always stays on the stack
        if (navigationStack.size() > 1) {
            navigationStack.pop();
        }
    }

    @Override public void trackScreen() {
        trackingDispatcher.dispatch(new SubcategorySelectTracking(
                categoryMapCache,
                navigationStack.bottom().getId()
        ));
    }

    @Override public void onBackPressed() {
        trackingDispatcher.dispatch(new SubcategoriesBackNavigationTracking(
                categoryMapCache,
                navigationStack.bottom().getId()
        ));
        getView().closeScreen();
    }

    private void loadRootCategories() {
        // Resetting currentCategory makes the loaded children attach to the root level.
        currentCategory = rootCategory;
        getView().showCategory(rootCategory);
        useCase.execute(new CategoriesSubscriber(), new RootCategoriesUseCase.ParentFilter(rootCategory.getId()));
    }

    private void handleChosenCategory(final Category category) {
        // The description field carries the URL; any non-blank value opens that URL instead of ad
        // results.
        final String urlFromServer = category.getDescription();
        if (!StringUtils.isBlank(urlFromServer)) {
            getView().openUrl(urlFromServer);
        } else {
            // isExpandable decides how the view launches ad results; for expandable categories the
            // view calls popCategory when ad results return.
            getView().openAdResults(
                    category.isExpandable(),
                    new BrowseInstance.Params(new CategoryData(category.getId(), category.getName()), null, FormMode.BROWSE)
            );
        }
    }

    private void openCategory(final boolean userSelected, final Category category) {
        navigationStack.push(category);
        trackingDispatcher.dispatch(new CategoryScreenTracking(categoryMapCache, userSelected, navigationStack.toPath()));
    }

    /**
     * A fresh subscriber is made for each execute call, because a DisposableSingleObserver
     * instance cannot be subscribed twice.
     */
    private class CategoriesSubscriber extends io.reactivex.observers.DisposableSingleObserver<List<com.welvenor.android.adio.browse.categories.Category>> {
        @Override public void onSuccess(final List<com.welvenor.android.adio.browse.categories.Category> categories) {
            onCategoriesLoaded(categories);
        }

        @Override public void onError(final Throwable e) {
            // Any failed load, root or child, shows the same error; retry then reloads from the
            // root.
            getView().showError();
        }

        public void onCategoriesLoaded(final List<com.welvenor.android.adio.browse.categories.Category> categories) {
            // With currentCategory A and three loaded records, the view gets a node for A holding
            // three picker categories in the same order.
            getView().updateLevels(new CategoryNode(currentCategory, mapper.map(categories)));
        }
    }
}
