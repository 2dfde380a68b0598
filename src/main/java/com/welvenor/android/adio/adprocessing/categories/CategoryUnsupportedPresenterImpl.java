/*
 * Stores the view and action URL at attach, then maps cancel to view.dismiss and buy to
 * view.openUrl with that URL; both need attach to have run first.
 */
package com.welvenor.android.adio.adprocessing.categories;

public class CategoryUnsupportedPresenterImpl implements CategoryUnsupportedPresenter {
  private CategoryUnsupportedView view;
  private String actionUrl;

  @Override
  public void attach(CategoryUnsupportedView view, String callToAction, String actionUrl) {
    this.view = view;
    this.actionUrl = actionUrl;
  }

  @Override
  public void onCancel() {
    view.dismiss();
  }

  @Override
  public void onBuy() {
    view.openUrl(actionUrl);
  }
}
