/*
 * Builds a PhotoRecognitionPresenter on request by calling PhotoRecognitionModule.providePresenter
 * with values from four providers: the images controller, the ad process state, the tracking
 * dispatcher and the navigator provider. get() and providePresenter() share the same path. Each
 * call fetches fresh values from every provider and calls the module again, so this class caches
 * nothing itself. The module's result must be non-null.
 */
package com.welvenor.android.adio.adprocessing.photorecognition;

import com.welvenor.android.adio.adprocessing.AdProcessState;
import com.welvenor.android.adio.adprocessing.images.AdImagesController;
import com.welvenor.android.adio.adprocessing.navigation.NavigatorProvider;
import com.welvenor.android.adio.category.TrackingDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidePresenterFactory implements Factory<PhotoRecognitionContract.PhotoRecognitionPresenter> {
    private final PhotoRecognitionModule module;

    private final Provider<AdImagesController> imagesControllerProvider;

    private final Provider<AdProcessState> adProcessStateProvider;

    private final Provider<TrackingDispatcher> trackingDispatcherProvider;

    private final Provider<NavigatorProvider> navigatorProvider;

    public ProvidePresenterFactory(
            PhotoRecognitionModule module,
            Provider<AdImagesController> imagesControllerProvider,
            Provider<AdProcessState> adProcessStateProvider,
            Provider<TrackingDispatcher> trackingDispatcherProvider,
            Provider<NavigatorProvider> navigatorProvider) {
        assert module != null;
        this.module = module;
        assert imagesControllerProvider != null;
        this.imagesControllerProvider = imagesControllerProvider;
        assert adProcessStateProvider != null;
        this.adProcessStateProvider = adProcessStateProvider;
        assert trackingDispatcherProvider != null;
        this.trackingDispatcherProvider = trackingDispatcherProvider;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
    }

    @Override
    public PhotoRecognitionContract.PhotoRecognitionPresenter get() {
        // Provider entry point; it simply reuses providePresenter().
        return providePresenter();
    }

    /**
     * The module result passes through Preconditions.checkNotNull, so a null presenter throws a
     * NullPointerException carrying the message below instead of being returned.
     */
    public PhotoRecognitionContract.PhotoRecognitionPresenter providePresenter() {
        return Preconditions.checkNotNull(
                module.providePresenter(
                        imagesControllerProvider.get(),
                        adProcessStateProvider.get(),
                        trackingDispatcherProvider.get(),
                        navigatorProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static shortcut for the constructor, taking the same arguments in the same order.
     */
    public static Factory<PhotoRecognitionContract.PhotoRecognitionPresenter> create(
            PhotoRecognitionModule module,
            Provider<AdImagesController> imagesControllerProvider,
            Provider<AdProcessState> adProcessStateProvider,
            Provider<TrackingDispatcher> trackingDispatcherProvider,
            Provider<NavigatorProvider> navigatorProvider) {
        return new ProvidePresenterFactory(
                module,
                imagesControllerProvider,
                adProcessStateProvider,
                trackingDispatcherProvider,
                navigatorProvider);
    }
}
