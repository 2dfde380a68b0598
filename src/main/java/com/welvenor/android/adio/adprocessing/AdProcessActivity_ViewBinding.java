package com.welvenor.android.adio.adprocessing;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.welvenor.android.adio.R2;
import com.welvenor.android.adio.utils.WizardPager;

/**
 * Assigns views straight into the target's fields, so those fields must stay non-private. Each
 * view is looked up by id; the quoted text names the field being bound.
 */
public class AdProcessActivity_ViewBinding<T extends AdProcessActivity> implements Unbinder {
  protected T target;

  public AdProcessActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.pager = b_2.b(source, R2.Id2.pager, "field 'pager'", WizardPager.class);
    target.flImageUploadContainer = b_2.b(source, R2.Id2.fl_image_upload_overlay_container, "field 'flImageUploadContainer'", FrameLayout.class);
    target.flPaymentMessageContainer = b_2.b(source, R2.Id2.fl_payment_message_overlay_container, "field 'flPaymentMessageContainer'", FrameLayout.class);
    target.flProductsContainer = b_2.b(source, R2.Id2.fl_products_overlay_container, "field 'flProductsContainer'", FrameLayout.class);
    target.flCategoryUnsupportedContainer = b_2.b(source, R2.Id2.fl_category_unsupported_overlay_container, "field 'flCategoryUnsupportedContainer'", FrameLayout.class);
    target.toolbar = b_2.b(source, R2.Id2.toolbar, "field 'toolbar'", Toolbar.class);
  }
}
