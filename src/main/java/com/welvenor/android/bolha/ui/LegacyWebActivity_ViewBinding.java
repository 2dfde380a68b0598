/*
 * Connects LegacyWebActivity's annotated fields to views in the inflated layout and routes clicks
 * on the four control buttons to goForward, goHome, goBack and refresh. The constructor does all
 * lookups at once and throws if a required view is missing. The private view fields keep each
 * clickable view so that unbind can detach its listener later. unbind clears target, so calling it
 * a second time throws.
 */
package com.welvenor.android.bolha.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenor.android.bolha.R;

public class LegacyWebActivity_ViewBinding<T extends LegacyWebActivity> implements Unbinder {
  protected T target;

  /**
   * These references let unbind remove the listeners after target's fields are nulled. The back
   * and refresh buttons have no field on the activity, so these are the only references to them.
   */
  private View forwardView;

  private View homeView;

  private View backView;

  private View refreshView;

  public LegacyWebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    // The description string names both the field and the method, and it is the text shown in the
    // error when the view is missing.
    view = Utils.findRequiredView(source, R.id.ibtn_webview_control_right, "field 'forwardButton' and method 'goForward'");
    target.forwardButton = view;
    forwardView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap does not
    // trigger the same navigation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goForward();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_webview_control_home, "field 'webViewHomeButton' and method 'goHome'");
    target.webViewHomeButton = view;
    homeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goHome();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ibtn_webview_control_left, "method 'goBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_webview_control_refresh, "method 'refresh'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.refresh();
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against a second unbind, because target and the stored views have already been nulled
    // by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.forwardButton = null;
    target.webViewHomeButton = null;
    target.toolbar = null;

    // Removing each listener lets the views stop holding the anonymous listeners, which reference
    // target.
    forwardView.setOnClickListener(null);
    forwardView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    backView.setOnClickListener(null);
    backView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;

    target = null;
  }
}
