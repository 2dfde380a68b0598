/*
 * Contract the categories fragment calls into: attach starts loading, selectCategory either
 * descends or finishes, trackSelection reports, and reload repeats the last fetch.
 */
package com.welvenor.android.adio.adprocessing.categories;

public interface CategoriesPresenter {
  void attach(CategoriesView view, boolean ignorePhotoRecognition);

  void selectCategory(com.welvenor.android.adio.categoriespicker.Category category,
      boolean isLastCategoryChosen);

  void trackSelection(String categoryId);

  void reload();
}
