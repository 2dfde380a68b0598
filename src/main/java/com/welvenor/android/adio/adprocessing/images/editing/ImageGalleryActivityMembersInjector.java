/*
 * Dagger members injector for ImageGalleryActivity that sets its package-private Picasso field
 * from a provider. It asks the provider again on every injectMembers call.
 */
package com.welvenor.android.adio.adprocessing.images.editing;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageGalleryActivityMembersInjector implements MembersInjector<ImageGalleryActivity> {
    private final Provider<Picasso> imageLoaderProvider;

    public ImageGalleryActivityMembersInjector(Provider<Picasso> imageLoaderProvider) {
        assert imageLoaderProvider != null;
        this.imageLoaderProvider = imageLoaderProvider;
    }

    public static MembersInjector<ImageGalleryActivity> create(Provider<Picasso> imageLoaderProvider) {
        return new ImageGalleryActivityMembersInjector(imageLoaderProvider);
    }

    @Override
    public void injectMembers(ImageGalleryActivity instance) {
        // A null instance is rejected before the provider is consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.imageLoader = imageLoaderProvider.get();
    }
}
