/*
 * Looks up the container LinearLayout from a source view and assigns it to the target. unbind
 * drops the target reference once; a second call throws.
 */
package com.welvenor.android.adio.configview;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;

public class ConfigView_ViewBinding<T extends ConfigView> implements Unbinder {
  protected T target;

  public ConfigView_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if no view with this id exists or it isn't a LinearLayout.
    target.llViewsContainer = Utils.findRequiredViewAsType(
        source,
        R.id.ll_views_container,
        "field 'llViewsContainer'",
        LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Only the reference is cleared; the target's field keeps the view.
    this.target = null;
  }
}
