/*
 * Assigns the section's title TextView and control Button from the source view by id. Lookups fail
 * fast if a view is missing or has the wrong type. unbind clears the target reference exactly
 * once.
 */
package com.welvenor.android.adio.configview;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;

public class ControlSectionView_ViewBinding<T extends ControlSectionView>
    implements Unbinder {
  protected T target;

  public ControlSectionView_ViewBinding(T target, View source) {
    this.target = target;

    target.tvSectionTitle = Utils.findRequiredViewAsType(source, R.id.tv_section_title,
        "field 'tvSectionTitle'", TextView.class);
    target.btnControl = Utils.findRequiredViewAsType(source, R.id.btn_control,
        "field 'btnControl'", Button.class);
  }

  /**
   * The null check turns a repeated unbind into an IllegalStateException rather than a silent
   * no-op.
   */
  @Override public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;
  }
}
