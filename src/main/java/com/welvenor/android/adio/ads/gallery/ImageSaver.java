/*
 * Contract for saving the image at a URL, reporting the outcome as a Completable.
 */
package com.welvenor.android.adio.ads.gallery;

public interface ImageSaver {

  io.reactivex.Completable saveImage(String imageUrl);

}
