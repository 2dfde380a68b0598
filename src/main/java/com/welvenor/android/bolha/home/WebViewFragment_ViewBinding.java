/*
 * Binds the fragment's WebView field from the inflated layout and clears it on unbind.
 */
package com.welvenor.android.bolha.home;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.welvenor.android.bolha.R;

public class WebViewFragment_ViewBinding<T extends WebViewFragment> implements Unbinder {

    protected T target;

    public WebViewFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the layout has no view with that id or the view is not a WebView.
        target.webView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        if (target != null) {
            target.webView = null;
            target = null;
        }
    }

}
