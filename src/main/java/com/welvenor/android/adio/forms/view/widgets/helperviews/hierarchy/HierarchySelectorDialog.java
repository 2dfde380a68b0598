/*
 * Runs a full-screen dialog that acts as the view side of a presenter pair: user actions go to
 * HierarchyLevelPresenter, and the presenter drives the embedded HierarchySelector back through
 * the HierarchySelectorView methods. The presenter is attached in onCreate and detached from the
 * dismiss listener, so close() and any other dismissal both end the pairing. Selector events reach
 * the presenter through a private listener that adds the current level index to each chosen
 * option.
 */
package com.welvenor.android.adio.forms.view.widgets.helperviews.hierarchy;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.forms.presenter.HierarchyLevelPresenter;
import com.welvenor.android.adio.utils.ui.hierarchy.HierarchyData;
import com.welvenor.android.adio.utils.ui.hierarchy.HierarchyOption;
import com.welvenor.android.adio.utils.ui.hierarchy.HierarchySelector;

import java.util.List;

public class HierarchySelectorDialog extends Dialog implements DialogInterface.OnDismissListener, HierarchySelectorView {

  @BindView(R.id.hierarchy_selector) HierarchySelector hierarchySelector;
  @BindView(R.id.btn_save) Button btnSave;

  private HierarchyLevelPresenter presenter;

  public HierarchySelectorDialog(Context context, HierarchyLevelPresenter presenter) {
    super(context, R.style.adio_full_screen_dialog);
    this.presenter = presenter;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.adio_hierarchy_selector_dialog);
    ButterKnife.bind(this);

    // The view is attached only after binding, so presenter calls made from attach find the
    // bound fields.
    presenter.attach(this);

    // Selector events are forwarded only once the presenter has been attached on the line above.
    hierarchySelector.setHierarchySelectorListener(selectorListener);

    setOnDismissListener(this);
  }

  @OnClick(R.id.btn_close) public void onClosePressed() {
    presenter.close();
  }

  /**
   * Saving hands the selector's current levels data to the presenter and does not dismiss the
   * dialog itself.
   */
  @OnClick(R.id.btn_save) public void onSavePressed() {
    presenter.selectHierarchy(hierarchySelector.getLevelsData());
  }

  @Override public void showHierarchy(HierarchyData value) {
    hierarchySelector.setHierarchyData(value);
  }

  @Override public void addLevel(String label) {
    hierarchySelector.addLevel(label);
  }

  @Override public void showLoading() {
    hierarchySelector.showProgress();
  }

  /**
   * Options go to whichever level the selector reports as current at the moment of the call.
   */
  @Override public void setLevelsData(List<HierarchyOption> data) {
    hierarchySelector.getCurrentLevel().setOptions(data);
  }

  @Override public void showError() {
    hierarchySelector.showError();
  }

  @Override public void setSaveEnabled(boolean enabled) {
    btnSave.setEnabled(enabled);
  }

  @Override public void close() {
    dismiss();
  }

  @Override public void onDismiss(DialogInterface dialog) {
    presenter.detach();
  }

  private HierarchySelector.Listener selectorListener = new HierarchySelector.Listener() {
    @Override public void onOptionSelected(HierarchyOption model) {
      // The presenter gets the index of the current level together with the chosen option's id and
      // selected flag.
      presenter.onLevelSelected(hierarchySelector.getCurrentLevelIndex(), model.getId(), model.isSelected());
    }

    @Override public void onRetry() {
      presenter.retryPressed();
    }

    // Clearing a level tells the presenter to stop loading; text changes below are ignored.
    @Override public void onLevelCleared() {
      presenter.stopLoading();
    }

    @Override public void onTextChanged(CharSequence searchText) {

    }
  };
}
