/*
 * Reports a gallery image upload on the ad-processing page to a screen tracker and an audience
 * tracker, using the page id, the gallery source, the image-upload screen name and the bottom
 * position.
 */
package com.welvenor.android.adio.adprocessing.tracking;

import com.welvenor.android.adio.analytics.AnalyticsTracker;
import com.welvenor.android.adio.audience.AudienceTracker;
import com.welvenor.android.adio.audience.EventParams;
import com.welvenor.android.adio.category.PageId;
import com.welvenor.android.adio.category.Position;
import com.welvenor.android.adio.category.TrackingEvent;

public class GalleryUploadAction implements TrackingEvent {
  private static final int adProcessingType = PageId.AD_PROCESSING.getValue();
  private static final String gallerySource = AdAction.GALLERY.getValue();
  private static final String uploadType = ScreenName.IMAGE_UPLOAD.getValue();
  private static final String bottomPosition = Position.BOTTOM.getValue();


  @Override
  public void sendToXiti(final AnalyticsTracker analyticsTracker) {
    // The screen call passes the numeric page id first and null as its last argument.
    analyticsTracker.trackScreenWithStrings(adProcessingType, gallerySource, uploadType, bottomPosition, null);
  }

  @Override
  public void sendToGemius(final AudienceTracker audienceTracker) {
    // The audience event takes the source as its first builder value and the page id as a string,
    // with the screen name and position set as chapters one and two.
    audienceTracker.sendAction((new EventParams.EventParamsBuilder(gallerySource, String.valueOf(adProcessingType)).setChapter1(uploadType).setChapter2(bottomPosition)).build());
  }
}
