/*
 * Saves one image by URL by delegating to the injected ImageSaver. The two schedulers are handed
 * to SingleUseCase.
 */
package com.welvenor.android.adio.ads.gallery;

import com.welvenor.android.adio.common.usecase.SingleUseCase;

public class SaveImageUseCase extends SingleUseCase<String> {
    private final ImageSaver imageSaver;

    public SaveImageUseCase(ImageSaver imageSaver, io.reactivex.Scheduler subscribeScheduler, io.reactivex.Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        this.imageSaver = imageSaver;
    }

    /**
     * The Completable is returned without subscribing. With FileImageSaver, nothing is downloaded
     * until someone subscribes.
     */
    @Override
    protected io.reactivex.Completable buildUseCase(String itemImageUrl) { 
      return imageSaver.saveImage(itemImageUrl);
    }
}
