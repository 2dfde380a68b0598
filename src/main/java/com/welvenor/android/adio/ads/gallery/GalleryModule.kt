/*
 * Wires the gallery screen for Dagger. The module keeps the init data and the mutable state passed
 * to its constructor, and hands that same state instance to each presenter it provides. The
 * mapper, the placeholder source and the save use case are built from their own dependencies.
 */
package com.welvenor.android.adio.ads.gallery

import dagger.Module
import dagger.Provides

@Module
class GalleryModule(
    private val galleryInitData: GalleryInitData,
    private val galleryCurrentState: GalleryState
) {

    @Provides
    fun providePresenter(
        saveImageWithUrlUseCase: SaveImageUseCase,
        galleryPresentableMapper: GalleryPresentableMapper
    ): GalleryContract.GalleryPresenter {

        return GalleryPresenter(
            galleryInitData,
            galleryCurrentState,
            galleryPresentableMapper,
            saveImageWithUrlUseCase
        )
    }

    @Provides
    fun provideSaveImageUseCase(imageRepository: ImageSaver): SaveImageUseCase {
        // Saving runs on the RxJava io scheduler, and its result is delivered on the Android main
        // thread.
        return SaveImageUseCase(imageRepository, io.reactivex.schedulers.Schedulers.io(), io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
    }

    @Provides
    fun provideGalleryPresentableMapper(galleryPlaceholderProvider: GalleryPlaceholderProvider): GalleryPresentableMapper =
        GalleryPresentableMapper(galleryPlaceholderProvider)

    @Provides
    fun provideGalleryPlaceholderProvider(): GalleryPlaceholderProvider =
        GalleryPlaceholderColors()
}
