package com.welvenor.android.adio.adprocessing;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.WizardPager;

/**
 * Assigns views straight into the target's fields, so those fields must stay non-private. Each
 * view is looked up by id; the quoted text names the field being bound.
 */
public class AdProcessActivity_ViewBinding<T extends AdProcessActivity> implements Unbinder {
  protected T target;

  public AdProcessActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", WizardPager.class);
    target.flImageUploadContainer = Utils.findRequiredViewAsType(source, R.id.fl_image_upload_overlay_container, "field 'flImageUploadContainer'", FrameLayout.class);
    target.flPaymentMessageContainer = Utils.findRequiredViewAsType(source, R.id.fl_payment_message_overlay_container, "field 'flPaymentMessageContainer'", FrameLayout.class);
    target.flProductsContainer = Utils.findRequiredViewAsType(source, R.id.fl_products_overlay_container, "field 'flProductsContainer'", FrameLayout.class);
    target.flCategoryUnsupportedContainer = Utils.findRequiredViewAsType(source, R.id.fl_category_unsupported_overlay_container, "field 'flCategoryUnsupportedContainer'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pager = null;
    target.flImageUploadContainer = null;
    target.flPaymentMessageContainer = null;
    target.flProductsContainer = null;
    target.flCategoryUnsupportedContainer = null;
    target.toolbar = null;

    this.target = null;
  }
}
