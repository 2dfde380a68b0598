/*
 * Assigns the switcher section's title, label and Spinner from the source view by id. Each lookup
 * throws if its view is absent or has another type. unbind may be called once; after that the
 * target reference is null and a second call throws.
 */
package com.welvenor.android.adio.configview;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;

public class SwitcherView_ViewBinding<T extends SwitcherView>
    implements Unbinder {
  protected T target;

  public SwitcherView_ViewBinding(T target, View source) {
    this.target = target;

    target.tvSectionTitle = Utils.findRequiredViewAsType(source, R.id.tv_section_title,
        "field 'tvSectionTitle'", TextView.class);
    target.tvSwitcherLabel = Utils.findRequiredViewAsType(source, R.id.tv_switcher_label,
        "field 'tvSwitcherLabel'", TextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner,
        "field 'spinner'", Spinner.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;
  }
}
