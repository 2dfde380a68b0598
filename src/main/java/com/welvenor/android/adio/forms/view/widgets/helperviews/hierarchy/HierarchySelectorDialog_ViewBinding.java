/*
 * Wires the dialog's save and close buttons to onSavePressed and onClosePressed through debouncing
 * click listeners, and binds the save button and selector fields. The close button has no field,
 * so its view is kept only so unbind can remove its listener.
 */
package com.welvenor.android.adio.forms.view.widgets.helperviews.hierarchy;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.ui.hierarchy.HierarchySelector;

public class HierarchySelectorDialog_ViewBinding<T extends HierarchySelectorDialog> implements Unbinder {
  protected T target;

  private View saveButtonView;
  private View closeButtonView;

  public HierarchySelectorDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onSavePressed'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    saveButtonView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled its next
    // posted message, so a quick double tap sends a single save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSavePressed();
      }
    });
    target.hierarchySelector = Utils.findRequiredViewAsType(source, R.id.hierarchy_selector, "field 'hierarchySelector'", HierarchySelector.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClosePressed'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClosePressed();
      }
    });
  }

  /**
   * Clears fields and listeners in one pass; a second call throws IllegalStateException because
   * target is already null.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnSave = null;
    target.hierarchySelector = null;

    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;

    this.target = null;
  }
}
