/*
 * Looks up the ad image, title and price views of an ad row by resource id and stores them in the
 * matching package-visible fields of AdStreamAdapter.ViewHolder. It also routes clicks on the row
 * root to that holder's onPressed method. unbind reverses every assignment and may run only once,
 * because a second call finds target already null and throws.
 */
package com.welvenor.android.bolha.ui.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenor.android.bolha.R;
import com.welvenor.android.bolha.ui.widget.DynamicHeightImageView;

public class AdStreamAdapter$ViewHolder_ViewBinding<T extends AdStreamAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was installed on.
   */
  private View itemRootView;

  public AdStreamAdapter$ViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.adImageView = Utils.findRequiredViewAsType(source, R.id.dhiv_ad_image, "field \'adImageView\'", DynamicHeightImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field \'titleTextView\'", TextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.tv_price, "field \'priceTextView\'", TextView.class);
    this.itemRootView = Utils.findRequiredView(source, R.id.ad_stream_item_root, "method \'onPressed\'");
    // ButterKnife's DebouncingOnClickListener ignores clicks fired in quick succession, so a rapid
    // double tap reaches onPressed once.
    this.itemRootView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPressed(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adImageView = null;
    target.titleTextView = null;
    target.priceTextView = null;

    // The listener is cleared first, which drops the anonymous listener's reference to target
    // before the fields are nulled.
    this.itemRootView.setOnClickListener(null);
    this.itemRootView = null;

    this.target = null;
  }
}
