package com.welvenor.android.bolha.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.e.a.b.a.d_2;
import com.welvenor.android.bolha.R;
import com.welvenor.android.bolha.di.AppComponent;
import com.welvenor.android.bolha.model.AdImages;

/**
 * Shows one AdImages picture, with a progress bar while it loads.
 */
public class GalleryImageFragment extends BaseFragment {
    private AdImages image;

    /**
     * Fragments are recreated through this no-argument constructor, so all state must travel in
     * the arguments.
     */
    public GalleryImageFragment() {
    }

    /**
     * The image goes into the arguments bundle so it survives recreation.
     */
    public static GalleryImageFragment newInstance(AdImages image) {
        GalleryImageFragment f = new GalleryImageFragment();
        Bundle args = new Bundle();
        args.putParcelable("extra_image", image);
        f.g(args);
        return f;
    }

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // The key must match the one newInstance writes.
        image = j().getParcelable("extra_image");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The super call runs injectComponent. Its returned view is not used.
        super.onCreateView(inflater, container, savedInstanceState);
        // With a null parent, layout params on the root of gallery_image_fragment are ignored.
        View rootView = inflater.inflate(R.layout.gallery_image_fragment, null);
        final ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_gallery_image);

        com.e.a.b.c_2 imgOptions = new com.e.a.b.c_2.a_2()
            .a(true)
            .d(true)
            .a(d_2.EXACTLY)
            .a(new com.e.a.b.c.b_2(300))
            .a();

        // image must already be set from the arguments. The two-argument callback shows the bar;
        // the callbacks given a bitmap or a fail reason both hide it, so it never keeps spinning.
        com.e.a.b.d_2.a().a(image.getImage(), imageView, imgOptions, new com.e.a.b.f.c_2() {
            @Override
            public void a(String s, View view) {
                super.a(s, view);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void a(String s, View view, Bitmap bitmap) {
                super.a(s, view, bitmap);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void a(String s, View view, com.e.a.b.a.b_2 failReason) {
                super.a(s, view, failReason);
                progressBar.setVisibility(View.GONE);
            }
        });
        return rootView;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        // The component needs the concrete type to inject this fragment's fields.
        appComponent.inject(this);
    }
}
