/*
 * Puts the video fragment's container and WebView into its fields by view id, and clears them on
 * unbind, which throws if called twice.
 */
package com.welvenor.android.bolha.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenor.android.bolha.R;

public class GalleryVideoFragment_ViewBinding<T extends GalleryVideoFragment> implements Unbinder {
  protected T target;

  public GalleryVideoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each view must exist with the stated type, or binding fails with a message naming the field.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContainer = null;
    target.mWebView = null;

    this.target = null;
  }
}
