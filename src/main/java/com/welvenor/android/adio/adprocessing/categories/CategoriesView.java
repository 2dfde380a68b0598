/*
 * Callbacks the categories presenter uses to drive its screen: show a starting category, append a
 * level of children, hand back the final repository category, and toggle progress.
 */
package com.welvenor.android.adio.adprocessing.categories;

import java.util.List;

public interface CategoriesView {
  void showCategories(com.welvenor.android.adio.categoriespicker.Category category);

  void showSubcategories(com.welvenor.android.adio.categoriespicker.Category parentCategory,
      List<com.welvenor.android.adio.categoriespicker.Category> subcategories);

  void sendCategory(Category category);

  void showProgress();

  void hideProgress();
}
