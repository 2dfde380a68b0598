/*
 * Describes a camera image upload on the ad-processing page as one tracking event. It sends the
 * same four values to two trackers: the page id, the camera source, the image-upload screen name
 * and the bottom position. GalleryUploadAction is identical except for its source.
 */
package com.welvenor.android.adio.adprocessing.tracking;

import com.welvenor.android.adio.analytics.AnalyticsTracker;
import com.welvenor.android.adio.audience.AudienceTracker;
import com.welvenor.android.adio.audience.EventParams;
import com.welvenor.android.adio.category.PageId;
import com.welvenor.android.adio.category.Position;
import com.welvenor.android.adio.category.TrackingEvent;

public class CameraUploadAction implements TrackingEvent {
  /**
   * Enum values are read once at class initialisation and shared by every instance.
   */
  private static final int adProcessingType = PageId.AD_PROCESSING.getValue();
  private static final String cameraSource = AdAction.CAMERA.getValue();
  private static final String uploadType = ScreenName.IMAGE_UPLOAD.getValue();
  private static final String bottomPosition = Position.BOTTOM.getValue();

  @Override
  public void sendToXiti(final AnalyticsTracker analyticsTracker) {
    analyticsTracker.trackScreenWithStrings(adProcessingType, cameraSource, uploadType, bottomPosition, null);
  }

  @Override
  public void sendToGemius(final AudienceTracker audienceTracker) {
    audienceTracker.sendAction(new EventParams.EventParamsBuilder(cameraSource, String.valueOf(adProcessingType)).setChapter1(uploadType).setChapter2(bottomPosition).build());

  }
}
