/*
 * Assigns an info row's key and value TextViews from the source view, failing if either is missing
 * or has the wrong type. unbind drops the target reference once.
 */
package com.welvenor.android.adio.configview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;

public class InfoPairView_ViewBinding<T extends InfoPairView>
    implements Unbinder {
  protected T target;

  public InfoPairView_ViewBinding(T target, View source) {
    this.target = target;

    target.tvKey = Utils.findRequiredViewAsType(source, R.id.tv_key,
        "field 'tvKey'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value,
        "field 'tvValue'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;
  }
}
