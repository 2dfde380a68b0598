/*
 * Binds the ad-processing presenters and the permission updater to concrete classes: the two image
 * editors take no arguments, the landing page presenter receives the bus and tracking dispatcher,
 * and the updater wraps the permission use case in an AdPermissionPrefetcher. Including
 * ServiceModule puts its bindings in the same graph. No method declares a scope, so each injection
 * gets a new object.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.adprocessing.images.editing.ImageEditingPresenter;
import com.welvenor.android.adio.adprocessing.images.editing.ImageEditingPresenterImpl;
import com.welvenor.android.adio.adprocessing.images.editing.multicrop.ImageMultiCropPresenter;
import com.welvenor.android.adio.adprocessing.images.editing.multicrop.ImageMultiCropPresenterImpl;
import com.welvenor.android.adio.adprocessing.landingpage.LandingPagePresenter;
import com.welvenor.android.adio.adprocessing.landingpage.LandingPagePresenterImpl;
import com.welvenor.android.adio.category.TrackingDispatcher;
import com.welvenor.android.adio.common.RxBus;
import com.welvenor.android.adio.user.permission.AdPermissionContract;
import com.welvenor.android.adio.user.permission.AdPermissionPrefetcher;
import com.welvenor.android.adio.user.permission.AdPermissionUseCase;

import dagger.Module;
import dagger.Provides;

@Module(includes = {
    ServiceModule.class
})
public final class ProcessingModule {

  // No scope is declared, so each injection gets its own new ImageEditingPresenterImpl.
  @Provides
  ImageEditingPresenter provideImageEditor() {
    return new ImageEditingPresenterImpl();
  }

  @Provides
  ImageMultiCropPresenter provideMulticropEditor() {
    return new ImageMultiCropPresenterImpl();
  }

  @Provides
  LandingPagePresenter provideLandingPage(RxBus rxBus,
                                          TrackingDispatcher dispatcher) {
    // The bus and dispatcher are resolved elsewhere in the graph, and this method only forwards
    // them to the constructor in that order.
    return new LandingPagePresenterImpl(rxBus, dispatcher);
  }

  @Provides
  AdPermissionContract.AdPermissionUpdater provideProcessingItem(AdPermissionUseCase useCase) {
    return new AdPermissionPrefetcher(useCase);
  }
}
