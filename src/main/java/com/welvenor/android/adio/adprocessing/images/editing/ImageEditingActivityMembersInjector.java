/*
 * Dagger members injector for ImageEditingActivity: it assigns the presenter and imageStorage
 * fields straight from their providers. Those fields are package-private so this class can set
 * them. Each injectMembers call asks each provider again, so provider scoping decides whether
 * instances are shared between activities.
 */
package com.welvenor.android.adio.adprocessing.images.editing;

import com.welvenor.android.adio.config.AppConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageEditingActivityMembersInjector implements MembersInjector<ImageEditingActivity> {
    private final Provider<ImageEditingPresenter> presenterProvider;
    private final Provider<AppConfig> imageStorageProvider;

    public ImageEditingActivityMembersInjector(
            Provider<ImageEditingPresenter> presenterProvider,
            Provider<AppConfig> imageStorageProvider) {
        // These checks run only when assertions are enabled. Otherwise a null provider fails
        // later, inside injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert imageStorageProvider != null;
        this.imageStorageProvider = imageStorageProvider;
    }

    public static MembersInjector<ImageEditingActivity> create(
            Provider<ImageEditingPresenter> presenterProvider,
            Provider<AppConfig> imageStorageProvider) {
        return new ImageEditingActivityMembersInjector(presenterProvider, imageStorageProvider);
    }

    @Override
    public void injectMembers(ImageEditingActivity instance) {
        // Injecting into a null instance fails fast with a NullPointerException before either
        // provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
        instance.imageStorage = imageStorageProvider.get();
    }
}
