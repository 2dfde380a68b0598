/*
 * Contract for the unsupported-category screen: attach first, then react to cancel and buy.
 */
package com.welvenor.android.adio.adprocessing.categories;

public interface CategoryUnsupportedPresenter {
  void attach(CategoryUnsupportedView view, String callToAction, String actionUrl);

  void onCancel();

  void onBuy();
}
