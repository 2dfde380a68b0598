/*
 * Connects the activity's seven view fields to the views in the inflated layout and clears them
 * again on unbind. The constructor looks up each id under the source view and assigns it straight
 * to the target's fields. That direct assignment is why those fields are package-visible rather
 * than private.
 */
package com.welvenor.android.adio.adprocessing.landingpage;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenor.android.adio.R;

public class LandingPageActivity_ViewBinding<T extends LandingPageActivity> implements Unbinder {
  protected T target;

  public LandingPageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class. A
    // layout missing any of these ids therefore fails right at binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    target.tvActivationInfo = Utils.findRequiredViewAsType(source, R.id.tv_activation_info, "field 'tvActivationInfo'", TextView.class);
    target.btnViewAd = Utils.findRequiredViewAsType(source, R.id.btn_view_ad, "field 'btnViewAd'", Button.class);
    target.btnExit = Utils.findRequiredViewAsType(source, R.id.btn_exit, "field 'btnExit'", Button.class);
    target.btnPrimary = Utils.findRequiredViewAsType(source, R.id.btn_primary, "field 'btnPrimary'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared the target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivImg = null;
    target.ivTag = null;
    target.tvActivationInfo = null;
    target.btnViewAd = null;
    target.btnExit = null;
    target.btnPrimary = null;

    this.target = null;
  }
}
