/*
 * Fetches the media of one ad by id and pages through it: images first, then videos, each shown as
 * its own fragment, with a circle indicator marking the position. The request starts in onCreate
 * with this activity as the callback. The pager adapter is created only after a successful
 * response, because its count and items read the stored gallery.
 */
package com.welvenor.android.bolha.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvenor.android.bolha.R;
import com.welvenor.android.bolha.data.api.model.ApiResponse;
import com.welvenor.android.bolha.data.api.services.ApiService;
import com.welvenor.android.bolha.model.AdImages;
import com.welvenor.android.bolha.model.Media;
import com.welvenor.android.bolha.model.Video;
import com.viewpagerindicator.CirclePageIndicator;
import timber.log.Timber;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GalleryActivity extends BaseActivity implements Callback<ApiResponse<Media>> {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.gallery_pager) ViewPager viewPager;
    @Inject ApiService apiService;
    /**
     * Set only on a successful response; the pager adapter reads it for every count and every
     * item.
     */
    private Media gallery;

    /**
     * onCreate needs the ad id to make the request; without it no request is made and the pager
     * stays empty.
     */
    public static Intent newIntent(Context context, int adId, boolean displayBanners) {
        Intent data = new Intent(context, GalleryActivity.class);
        data.putExtra("extra_ad_id", adId);
        data.putExtra("extra_display_banners", displayBanners);
        return data;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_activity);

        ButterKnife.bind(this);

        setupToolbarTitleResWithBack(toolbar, R.string.gallery_activity_actionbar_title, true);

        // The request starts only when the ad id extra is present.
        if (getIntent() != null && getIntent().hasExtra("extra_ad_id")) {
            int adId = getIntent().getExtras().getInt("extra_ad_id");
            apiService.requestGallery(adId).enqueue(this);
        }
    }

    @Override protected void inject() {
        getAppComponent().inject(this);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.empty_menu, menu);
        return true;
    }

    @Override public boolean onOptionsItemSelected(final MenuItem item) {
        boolean returnValue;

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                returnValue = true;
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }

        return returnValue;
    }

    @Override
    public void onResponse(Call<ApiResponse<Media>> call, Response<ApiResponse<Media>> response) {
        // A failing HTTP status or an empty body goes through onFailure, with the status code in
        // the message, so both paths end in the same logging and error display.
        if (!response.isSuccessful() || response.body() == null) {
            onFailure(call, new IllegalStateException("Gallery request failed with code " + response.code()));
            return;
        }
        // The gallery is stored before the adapter is set, because the adapter reads it as soon as
        // the pager fills its pages.
        gallery = (Media) response.body().getResponse().getData();
        GalleryPagerAdapter galleryPagerAdapter = new GalleryPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(galleryPagerAdapter);
        // Attached after the adapter is set, because the indicator works from the pager's adapter.
        CirclePageIndicator circlePageIndicator = (CirclePageIndicator)findViewById(R.id.gallery_indicator);
        circlePageIndicator.setViewPager(viewPager);
    }

    @Override
    public void onFailure(Call<ApiResponse<Media>> call, Throwable t) {
        Timber.e(t, "Error on gallery request");
        showError(t);
    }

    // images come first, followed by videos
    private class GalleryPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

        public GalleryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Positions below the image count map to images; the remaining positions index into videos
         * after subtracting that count. Example: with 3 images and 2 videos, positions 0 to 2 are
         * images, and positions 3 and 4 are videos 0 and 1.
         */
        @Override
        public Fragment getItem(int position) {
            if (position < gallery.getImages().size()) {
                return GalleryImageFragment.newInstance((AdImages) gallery.getImages().get(position));
            } else {
                return GalleryVideoFragment.newInstance((Video) gallery.getVideos().get(position - gallery.getImages().size()));
            }
        }

        @Override
        public int getCount() {
            // The page total is images plus videos, which gives 5 in the example above.
            return gallery.getImages().size() + gallery.getVideos().size();
        }
    }
}
