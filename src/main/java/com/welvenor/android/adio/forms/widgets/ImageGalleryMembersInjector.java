/*
 * Dagger members injector for FormElementWidgetImageGallery. Each injectMembers call calls get on
 * both providers, assigning a Picasso to picasso and an AdImagesController to imagesController.
 * create is a static factory for the injector.
 */
package com.welvenor.android.adio.forms.widgets;

import com.squareup.picasso.Picasso;
import com.welvenor.android.adio.adprocessing.images.AdImagesController;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageGalleryMembersInjector
        implements MembersInjector<FormElementWidgetImageGallery> {
    private final Provider<Picasso> picassoProvider;

    private final Provider<AdImagesController> imagesControllerProvider;

    public ImageGalleryMembersInjector(Provider<Picasso> picassoProvider,
                                       Provider<AdImagesController> imagesControllerProvider) {
        // These asserts check for null only when Java assertions are enabled; otherwise a null
        // provider fails at injectMembers.
        assert picassoProvider != null;
        this.picassoProvider = picassoProvider;
        assert imagesControllerProvider != null;
        this.imagesControllerProvider = imagesControllerProvider;
    }

    public static MembersInjector<FormElementWidgetImageGallery> create(
            Provider<Picasso> picassoProvider,
            Provider<AdImagesController> imagesControllerProvider) {
        return new ImageGalleryMembersInjector(picassoProvider, imagesControllerProvider);
    }

    @Override
    public void injectMembers(FormElementWidgetImageGallery instance) {
        // A null target throws NullPointerException before either provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.picasso = picassoProvider.get();
        // This field is the one whose getters in the gallery widget read images and uploaded
        // names.
        instance.imagesController = imagesControllerProvider.get();
    }
}
