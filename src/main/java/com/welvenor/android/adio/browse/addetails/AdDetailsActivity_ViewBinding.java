/*
 * ButterKnife binding that looks up btn_share under the source view and sends its debounced clicks
 * to target.onSharePressed; unbind detaches that listener and drops both references.
 */
package com.welvenor.android.adio.browse.addetails;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;

public final class AdDetailsActivity_ViewBinding implements Unbinder {
  private AdDetailsActivity target;

  private View shareButton;

  public AdDetailsActivity_ViewBinding(final AdDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks btn_share; the last argument names the bound method in that
    // error.
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onSharePressed'");
    shareButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSharePressed();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind reaches this throw, because the first call sets target to null.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    shareButton.setOnClickListener(null);
    shareButton = null;
  }
}
