/*
 * Callbacks a hierarchy presenter uses to drive its view: open a dialog for one level, switch to
 * empty or error, or render the current selection, which HierarchySelectorElementWidget does
 * through its state switcher.
 */
package com.welvenor.android.adio.forms.view.widgets.hierarchy;

import com.welvenor.android.adio.forms.presenter.HierarchyLevelPresenter;
import com.welvenor.android.adio.forms.view.widgets.helperviews.hierarchy.HierarchySelectionViewState;

public interface HierarchySelectorView {
  void showHierarchySelectorDialog(HierarchyLevelPresenter presenter);

  void showEmpty();

  void showError();

  void setHierarchySelection(HierarchySelectionViewState viewState);
}
