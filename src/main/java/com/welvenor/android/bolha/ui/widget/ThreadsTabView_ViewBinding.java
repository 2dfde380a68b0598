/*
 * Connects a ThreadsTabView to its title and count views looked up by id under a source view;
 * unbind nulls both fields and clears target, after which another unbind throws
 * IllegalStateException.
 */
package com.welvenor.android.bolha.ui.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenor.android.bolha.R;

public class ThreadsTabView_ViewBinding<T extends ThreadsTabView> implements Unbinder {
  protected T target;

  public ThreadsTabView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if an id is missing or the view has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_thread_title, "field 'tvTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_messages_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvCount = null;

    this.target = null;
  }

}
