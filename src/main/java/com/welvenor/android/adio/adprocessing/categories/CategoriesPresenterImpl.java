/*
 * Drives category picking. attach picks a starting category, either the photo-recognition category
 * from AdProcessState or a search request rooted at id "0", shows it, and fetches its children
 * through CategoriesRepository. Each fetch is remembered as lastRequest so reload can repeat it.
 * Each result is stored in loadedCategories by id, so a final pick can be handed back as the
 * repository's Category type. Children of an id "0" request are recorded as root ids, which
 * selectCategory uses to write the selected root into AdProcessState. attach must run first, since
 * selectCategory and reload reach the view it stores.
 */
package com.welvenor.android.adio.adprocessing.categories;

import com.welvenor.android.adio.adprocessing.AdProcessState;
import com.welvenor.android.adio.adprocessing.tracking.ChooseCategoryTracking;
import com.welvenor.android.adio.adprocessing.tracking.ReloadCategoryTracking;
import com.welvenor.android.adio.categoriespicker.CategoryPickerKt;
import com.welvenor.android.adio.category.TrackingDispatcher;
import com.welvenor.android.adio.common.resources.AnalyticsTracker;
import com.welvenor.android.adio.service.callback.ResultListener;
import com.welvenor.android.adio.user.SessionManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CategoriesPresenterImpl implements CategoriesPresenter {
  /**
   * Id of the synthetic starting category built by CategoryRequest.ofSearch; results for a request
   * with this id define the root categories.
   */
  private static final String ROOT_CATEGORY_ID = "0";

  private final CategoriesRepository categoriesRepository;
  private final SessionManager settings;
  private final TrackingDispatcher analytics;
  private final AnalyticsTracker configuration;
  private final AdProcessState adProcessState;
  private CategoriesView view;
  private CategoryRequest lastRequest;

  /**
   * Every category returned by any fetch, keyed by id; later fetches overwrite entries with the
   * same id, and nothing is ever removed.
   */
  private Map<String, Category> loadedCategories = new HashMap<>();
  /**
   * Filled only from responses to a request whose category id is "0".
   */
  private Set<String> rootCategoryIds = new HashSet<>();
  private boolean ignorePhotoRecognition;

  public CategoriesPresenterImpl(final CategoriesRepository categoriesRepository,
                                 final SessionManager settings,
                                 final TrackingDispatcher analytics,
                                 final AnalyticsTracker configuration,
                                 final AdProcessState adProcessState) {
    this.categoriesRepository = categoriesRepository;
    this.settings = settings;
    this.analytics = analytics;
    this.configuration = configuration;
    this.adProcessState = adProcessState;
  }

  /* CategoriesPresenter */

  @Override
  public void attach(CategoriesView view, boolean ignorePhotoRecognition) {
    this.view = view;
    this.ignorePhotoRecognition = ignorePhotoRecognition;

    final CategoryRequest request;
    // With a recognised category the fetch is a plain child lookup with fromSearch false;
    // otherwise the root category name becomes the query of a search request with id "0".
    if (adProcessState.hasPhotoRecognitionCategory()) {
      com.welvenor.android.adio.categoriespicker.Category photoCategory = com.welvenor.android.adio.categoriespicker.Category.create(
          adProcessState.getSecondaryPickerCategoryId(),
          adProcessState.getSecondaryPickerCategoryName()
      );
      request = CategoryRequest.ofCategory(photoCategory);
    } else {
      request = CategoryRequest.ofSearch(configuration.getRootCategoryName());
    }

    view.showCategories(request.category);
    loadCategories(request);
  }

  @Override
  public void selectCategory(com.welvenor.android.adio.categoriespicker.Category category,
      boolean isLastCategoryChosen) {
    // Tracking is sent for every selection, before the choice between descending and finishing.
    analytics.dispatch(new ChooseCategoryTracking(category.getId()));

    if (isRootCategory(category)) {
      adProcessState.setSelectedRootCategoryId(category.getId());
    }

    if (!isLastCategoryChosen) {
      loadCategories(CategoryRequest.ofCategory(category));
    } else {
      // The picker category is swapped for the repository Category loaded under the same id; an id
      // never returned by a fetch yields null from the map.
      view.sendCategory(loadedCategories.get(category.getId()));
    }
  }

  @Override
  public void trackSelection(String categoryId) {
    analytics.dispatch(new ReloadCategoryTracking(categoryId));
  }

  @Override
  public void reload() {
    // Repeats the most recent request, including its search flag, so a retry after a failed child
    // fetch retries that child level rather than the root.
    loadCategories(lastRequest);
  }

  /* Helpers */

  private void loadCategories(CategoryRequest request) {
    // Stored before the fetch starts, so reload repeats this request even when it fails.
    lastRequest = request;

    view.showProgress();
    categoriesRepository.fetchCategories(
        settings.getUserId(),
        request.category.getId(),
        request.fromSearch,
        new ResultListener<List<Category>>() {
          @Override
          public void onResult(List<Category> categories) {
            // Example: the first search request has id "0", so its children, say ids "5" and "9",
            // become root ids, and a later selection of "5" is written to AdProcessState.
            if (request.category.getId().equals(ROOT_CATEGORY_ID)) {
              rememberRootCategories(categories);
            }

            for (Category category : categories) {
              loadedCategories.put(category.getId(), category);
            }

            view.showSubcategories(request.category,
                CategoryPickerKt.toCategoryPickerItems(categories, ignorePhotoRecognition));
          }

          @Override
          public void onComplete() {
            // The repository reaches onComplete only from its error path, so this runs after a
            // failed fetch; a successful fetch ends at showSubcategories.
            view.hideProgress();
          }
        });
  }

  private void rememberRootCategories(List<Category> categories) {
    for (Category category : categories) {
      rootCategoryIds.add(category.getId());
    }
  }

  private boolean isRootCategory(com.welvenor.android.adio.categoriespicker.Category category) {
    return rootCategoryIds.contains(category.getId());
  }

  /**
   * Pairs the category whose children are wanted with the fromSearch flag sent to the repository;
   * the fetch callback reads it again when results arrive.
   */
  private static class CategoryRequest {
    private com.welvenor.android.adio.categoriespicker.Category category;
    private boolean fromSearch;

    public CategoryRequest(com.welvenor.android.adio.categoriespicker.Category category,
        boolean fromSearch) {
      this.category = category;
      this.fromSearch = fromSearch;
    }

    public static CategoryRequest ofCategory(
        com.welvenor.android.adio.categoriespicker.Category category) {
      return new CategoryRequest(category, false);
    }

    public static CategoryRequest ofSearch(String query) {
      return new CategoryRequest(
          com.welvenor.android.adio.categoriespicker.Category.create(ROOT_CATEGORY_ID, query),
          true
      );
    }
  }
}
