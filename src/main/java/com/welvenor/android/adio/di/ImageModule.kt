/*
 * Builds the image loading and saving stack: a Picasso instance that downloads through the shared
 * OkHttpClient, loaders bound under the "picasso" and "noop" names, and a file saver for gallery
 * images. The unqualified ImageLoader only forwards the "picasso" binding, so changing that one
 * parameter's qualifier switches which loader the app receives.
 */
package com.welvenor.android.adio.di

import android.app.Application
import com.squareup.picasso.Picasso
import com.jakewharton.picasso.OkHttp3Downloader
import com.welvenor.android.adio.ads.gallery.FileImageSaver
import com.welvenor.android.adio.ads.gallery.ImageSaver
import com.welvenor.android.adio.common.image.GlideImageLoader
import com.welvenor.android.adio.common.image.ImageLoader
import com.welvenor.android.adio.common.image.PicassoImageLoader
import com.welvenor.android.adio.config.AppConfig
import dagger.Module
import dagger.Provides
import javax.inject.Named
import okhttp3.OkHttpClient

@Module
open class ImageModule {

    @Provides
    open fun provideImageLoader(@Named("picasso") imageLoader: ImageLoader): ImageLoader = imageLoader

    @Provides
    @Named("noop")
    open fun provideNoopImageLoader(): ImageLoader = GlideImageLoader()

    @Provides
    @Named("picasso")
    open fun providePicassoImageLoader(picasso: Picasso): ImageLoader = PicassoImageLoader(picasso)

    /**
     * The provider is unscoped, so every injection site that asks for Picasso gets a newly built
     * instance with its own OkHttp3Downloader over the same client.
     */
    @Provides
    open fun providePicasso(app: Application,
                            okHttpClient: OkHttpClient): Picasso =
        Picasso.Builder(app.applicationContext)
            .downloader(OkHttp3Downloader(okHttpClient)).build()

    /**
     * Images are saved under the gallery config's directory path and fetched with the injected client.
     */
    @Provides
    open fun provideGalleryImages(config: AppConfig, okHttpClient: OkHttpClient): ImageSaver =
        FileImageSaver(config.storageConfig.savedGalleryImagesDirPath, okHttpClient)
}
