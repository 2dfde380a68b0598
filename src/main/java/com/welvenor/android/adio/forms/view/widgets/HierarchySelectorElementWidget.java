/*
 * Hosts the hierarchy selection view inside a state switcher, so the element can show content, an
 * empty state, or an error with a retry. Selection callbacks and retry taps go to the
 * HierarchyViewPresenter. The presenter answers through the HierarchySelectorView methods, which
 * change the switcher state, render the selection, or open a dialog for a single level.
 */
package com.welvenor.android.adio.forms.view.widgets;

import android.content.Context;

import com.welvenor.android.adio.forms.presenter.HierarchyLevelPresenter;
import com.welvenor.android.adio.forms.presenter.HierarchyViewPresenter;
import com.welvenor.android.adio.forms.view.states.ItemState;
import com.welvenor.android.adio.forms.view.widgets.helperviews.StateSwitcherWidget;
import com.welvenor.android.adio.forms.view.widgets.helperviews.hierarchy.HierarchySelectionViewState;
import com.welvenor.android.adio.forms.view.widgets.helperviews.hierarchy.HierarchySelectionWidget;
import com.welvenor.android.adio.forms.view.widgets.helperviews.hierarchy.HierarchySelectorDialog;
import com.welvenor.android.adio.forms.view.widgets.hierarchy.HierarchySelectorView;

public class HierarchySelectorElementWidget extends BasePresenterWidget
        implements HierarchySelectorView {

  private StateSwitcherWidget stateSwitcher;
  private HierarchySelectionWidget hierarchySelectionWidget;

  public HierarchySelectorElementWidget(Context context) {
    super(context);
    // Runs after the field initializers, so retryListener and hierarchyListener are already set
    // when setupViews hands them on.
    setupViews(context);
  }

  /**
   * A retry from the error state asks the presenter to reload.
   */
  private StateSwitcherWidget.RetryListener retryListener = () -> getPresenter().reload();

  private void setupViews(Context context) {
    stateSwitcher = new StateSwitcherWidget(getContext());
    hierarchySelectionWidget = new HierarchySelectionWidget(context);

    stateSwitcher.getContentContainer().addView(hierarchySelectionWidget);
    stateSwitcher.setRetryListener(retryListener);
    hierarchySelectionWidget.setListener(hierarchyListener);
    addView(stateSwitcher);
  }

  private HierarchySelectionWidget.SelectionListener hierarchyListener =
      new HierarchySelectionWidget.SelectionListener() {
        @Override
        public void onCleared() {
          // Clearing the whole selection makes the presenter bind a level presenter again.
          getPresenter().bindLevelPresenter();
        }

        @Override
        public void onLevelCleared(String value) {
          // value names the level after which the presenter removes every later level.
          getPresenter().removeLevelsAfter(value);
        }
      };

  @Override
  public HierarchyViewPresenter getPresenter() {
    // Casts the base presenter; if a presenter of another type was attached, this throws
    // ClassCastException.
    return (HierarchyViewPresenter) super.getPresenter();
  }

  @Override
  public void setHierarchySelection(HierarchySelectionViewState hierarchySelectionViewState) {
    // Switches to content before rendering, so any earlier empty or error state is replaced.
    stateSwitcher.setViewState(new ItemState.ContentState());
    hierarchySelectionWidget.setViewState(hierarchySelectionViewState);
  }

  @Override
  public void showEmpty() {
    stateSwitcher.setViewState(new ItemState.EmptyState());
  }

  @Override
  public void showError() {
    stateSwitcher.setViewState(new ItemState.ErrorState());
  }

  @Override
  public void showHierarchySelectorDialog(HierarchyLevelPresenter levelPresenter) {
    // Builds a new dialog on each call, tied to the given level presenter.
    new HierarchySelectorDialog(getContext(), levelPresenter).show();
  }
}
