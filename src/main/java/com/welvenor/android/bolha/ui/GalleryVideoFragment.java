/*
 * Plays one ad video inside a WebView page of the gallery. The video travels as a parcelable
 * argument, is read back in onCreate, and is loaded in onCreateView in one of two ways: as a
 * YouTube or Vimeo player page built from its code, or, for videos that are not embeddable, by
 * rendering its code directly as HTML. onDestroy detaches and destroys the WebView.
 */
package com.welvenor.android.bolha.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvenor.android.bolha.R;
import com.welvenor.android.bolha.di.AppComponent;
import com.welvenor.android.bolha.model.Video;
import timber.log.Timber;

public class GalleryVideoFragment extends BaseFragment {

    @BindView(R.id.container) LinearLayout mContainer;
    @BindView(R.id.webview) WebView mWebView;
    /**
     * Read from the arguments in onCreate, before onCreateView uses it.
     */
    private Video video;

    public static GalleryVideoFragment newInstance(Video video) {
        GalleryVideoFragment fragment = new GalleryVideoFragment();

        Bundle args = new Bundle();
        args.putParcelable("extra_video", video);
        fragment.setArguments(args);

        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        video = (Video) getArguments().getParcelable("extra_video");
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.gallery_video_fragment, container, false);

        ButterKnife.bind(this, rootView);

        // Script, app cache, DOM storage, plugins and a chrome client are all enabled for the
        // player page or the HTML markup loaded below.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setAppCacheEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.setWebChromeClient(new WebChromeClient());

        // Embeddable videos load a platform player address; otherwise the code string itself
        // becomes the page's HTML.
        if (video.isEmbeddable()) {
            mWebView.loadUrl(buildEmbedUrl(video));
        } else {
            mWebView.loadDataWithBaseURL("", video.getCode(), "text/html", "UTF-8", "");
        }

        return rootView;
    }

    @Override protected void injectComponent(AppComponent component) {
        component.inject(this);
    }

    @Override public void onDestroy() {
        // The null checks cover the case where the view was never created; the WebView is removed
        // from the layout before it is destroyed.
        if (mContainer != null) {
            mContainer.removeAllViews();
        }

        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Appends the video code to the platform's embed or player path, checking YouTube before
     * Vimeo.
     */
    private String buildEmbedUrl(Video video) {
        String url = null;
        if(video.isYoutube()) {
            url = "http://www.youtube.com/embed/" + video.getCode();
        } else if(video.isVimeo()) {
            url = "http://player.vimeo.com/video/" + video.getCode();
        } else {
            Timber.e("Video source is not from known platform");
        }
        return url;
    }
}
