/*
 * Looks up a drawer row's label and icon views and stores them in SidebarListAdapter.ViewHolder,
 * which calls ButterKnife.bind when created. unbind clears both fields and then target, so a
 * second call throws IllegalStateException.
 */
package com.welvenor.android.bolha.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenor.android.bolha.R;

public class SidebarListAdapter$ViewHolder_ViewBinding<T extends SidebarListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public SidebarListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_drawer_item_label, "field \'titleTextView\'", TextView.class);
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.iv_drawer_item_icon, "field \'iconImageView\'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.iconImageView = null;

    this.target = null;
  }
}
