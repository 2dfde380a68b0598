/*
 * Binds WebBannerActivity.webview and routes clicks on the close button through a debouncing
 * listener to close. unbind nulls the field and detaches the listener, and it throws if called a
 * second time.
 */
package com.welvenor.android.bolha.ui;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvenor.android.bolha.R;

public class WebBannerActivity_ViewBinding<T extends WebBannerActivity> implements Unbinder {
  protected T target;

  /**
   * The only reference to the close button, since the activity has no field for it; unbind uses it
   * to remove the listener.
   */
  private View closeView;

  public WebBannerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webview = null;

    closeView.setOnClickListener(null);
    closeView = null;

    target = null;
  }
}
