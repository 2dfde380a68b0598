/*
 * Shows one AdImages picture. newInstance stores the image in the arguments under extra_image, and
 * onCreate reads it back. onCreateView, after the base class injects, inflates the layout and
 * hands the image string to Universal Image Loader. The loader's listener shows the progress bar
 * while loading and hides it on success or failure.
 */
package com.welvenor.android.bolha.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.welvenor.android.bolha.R;
import com.welvenor.android.bolha.di.AppComponent;
import com.welvenor.android.bolha.model.AdImages;

public class GalleryImageFragment extends BaseFragment {
    private AdImages image;

    public GalleryImageFragment() {
    }

    /**
     * Use this rather than the empty constructor. The arguments bundle is kept when the system
     * recreates the fragment, so onCreate can read the image again.
     */
    public static GalleryImageFragment newInstance(AdImages image) {
        GalleryImageFragment f = new GalleryImageFragment();
        Bundle args = new Bundle();
        args.putParcelable("extra_image", image);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null for a fragment made through the bare constructor, which makes this
        // line throw.
        image = getArguments().getParcelable("extra_image");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super call runs BaseFragment's injection. Its returned view is discarded.
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.gallery_image_fragment, null);
        final ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_gallery_image);

        // These options cache in memory and on disk, scale to the ImageView's exact size and fade
        // the bitmap in over 300 ms.
        DisplayImageOptions imgOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .displayer(new FadeInBitmapDisplayer(300))
            .build();

        ImageLoader.getInstance().displayImage(image.getImage(), imageView, imgOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
                super.onLoadingStarted(s, view);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                super.onLoadingComplete(s, view, bitmap);
                // The bar is hidden on completion and on failure alike, so a finished or failed
                // load leaves no spinner visible.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                super.onLoadingFailed(s, view, failReason);
                progressBar.setVisibility(View.GONE);
            }
        });
        return rootView;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }
}
