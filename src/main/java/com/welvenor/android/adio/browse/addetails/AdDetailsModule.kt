/*
 * Dagger module that wires the ad details screen. It builds the presenter from the ad details use
 * case, the share link creator and the presentable mapper, and gives the presenter the init data
 * this module was constructed with.
 */
package com.welvenor.android.adio.browse.addetails

import com.welvenor.android.adio.browse.addetails.sharelink.AdShareLinkCreator
import com.welvenor.android.adio.common.scheduler.SchedulerProvider
import com.welvenor.android.adio.common.scheduler.UiSchedulerProvider
import dagger.Module
import dagger.Provides

@Module
class AdDetailsModule(
    private val adDetailsData: AdDetailsInitData
) {

    /**
     * The presenter always receives this module's own adDetailsData, so a module instance serves
     * exactly one ad.
     */
    @Provides
    fun providePresenter(
        getAdDetailsUseCase: GetAdDetailsUseCase,
        getAdDetailsShareLinkUseCase: AdShareLinkCreator,
        adDetailsPresentableMapper: AdDetailsPresentableMapper
    ): AdDetailsContract.AdDetailsPresenter =
        AdDetailsPresenterImpl(
            adDetailsData,
            getAdDetailsUseCase,
            getAdDetailsShareLinkUseCase,
            adDetailsPresentableMapper
        )

    @Provides
    fun provideGetAdDetailsUseCase(
        executionThread: SchedulerProvider,
        postExecutionThread: UiSchedulerProvider
    ): GetAdDetailsUseCase {
        // Work subscribes on the SchedulerProvider scheduler and results are observed on the
        // UiSchedulerProvider scheduler, so the presenter's observer calls the view on the latter.
        return GetAdDetailsUseCase(executionThread.scheduler, postExecutionThread.scheduler)
    }

    @Provides
    fun provideGetAdDetailsShareLinkUseCase(): AdShareLinkCreator {
        return AdShareLinkCreator()
    }

    @Provides
    fun provideAdDetailsPresentableMapper(
        adDetailsGalleryPlaceholderProvider: AdDetailsGalleryPlaceholderProvider
    ): AdDetailsPresentableMapper {
        return AdDetailsPresentableMapper(adDetailsGalleryPlaceholderProvider)
    }

    @Provides
    fun provideGalleryPlaceholderProvider(): AdDetailsGalleryPlaceholderProvider {
        return DefaultGalleryPlaceholderProvider()
    }
}
