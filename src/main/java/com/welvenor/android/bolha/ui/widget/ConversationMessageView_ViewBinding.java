/*
 * Connects a ConversationMessageView to its five child views found under a source view, and later
 * disconnects them. The constructor looks each id up in source and writes the view into the
 * target's package-visible field; unbind nulls them all and clears target, so a second unbind
 * throws IllegalStateException.
 */
package com.welvenor.android.bolha.ui.widget;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenor.android.bolha.R;

public class ConversationMessageView_ViewBinding<T extends ConversationMessageView> implements Unbinder {
  protected T target;

  public ConversationMessageView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view has another type; the
    // quoted name labels that error.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", ImageButton.class);
    target.contentContainer =
        Utils.findRequiredViewAsType(source, R.id.rl_content_container, "field 'contentContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvUserName = null;
    target.tvMessage = null;
    target.tvTime = null;
    target.btnDelete = null;
    target.contentContainer = null;

    this.target = null;
  }

}
