/*
 * Binds the toolbar, the version text and the logout button to SettingsActivity's fields, and
 * routes logout clicks through a debouncing listener to logoutUser. The constructor throws if a
 * view is missing or if the logout view is not a Button. unbind clears the fields and the
 * listener, and it throws if called a second time.
 */
package com.welvenor.android.bolha.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenor.android.bolha.R;

public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
  protected T target;

  private View logoutView;

  public SettingsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appVersionText = Utils.findRequiredViewAsType(source, R.id.tv_welvenor_app_version, "field 'appVersionText'", TextView.class);
    // The raw view is kept for the listener and cast separately, so a failed cast names only the
    // field.
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'logoutBtn' and method 'logoutUser'");
    target.logoutBtn = Utils.castView(view, R.id.btn_logout, "field 'logoutBtn'", Button.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logoutUser();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.appVersionText = null;
    target.logoutBtn = null;

    // Removes the listener because it references target, then drops the view reference.
    logoutView.setOnClickListener(null);
    logoutView = null;

    target = null;
  }
}
