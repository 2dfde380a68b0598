/*
 * Declares the Dagger component that takes GalleryModule and AppComponent and injects a
 * GalleryActivity.
 */
package com.welvenor.android.adio.ads.gallery;

import dagger.Component;

import com.welvenor.android.adio.di.AppComponent;

@Component(
    modules = GalleryModule.class,
    dependencies = AppComponent.class)
interface GalleryComponent {

    void inject(GalleryActivity activity);

}
