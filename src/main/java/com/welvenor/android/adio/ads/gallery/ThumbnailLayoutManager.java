/*
 * Horizontal layout manager for the thumbnail strip that centres the target item on both instant
 * and smooth scrolls.
 */
package com.welvenor.android.adio.ads.gallery;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

import com.welvenor.android.adio.R;

class ThumbnailLayoutManager extends LinearLayoutManager {

  private int itemSideLength;

  ThumbnailLayoutManager(Context context) {
    super(context, LinearLayoutManager.HORIZONTAL, false);
    // Read once; scrollToPosition assumes every thumbnail is this wide.
    itemSideLength = (int) context.getResources()
        .getDimension(R.dimen.adio_gallery_thumbnails_item_side_length);
  }

  @Override
  public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
    final LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {


      @Override
      protected float calculateSpeedPerPixel(final DisplayMetrics displayMetrics) {
        // Time per pixel scales with screen width. On a 1080px-wide screen each pixel takes about
        // 0.46 ms, so a 540px scroll lasts about 250 ms.
        return 500f / displayMetrics.widthPixels;
      }

      // Scrolls so that the target item ends up centered in the box.
      @Override
      public int calculateDtToFit(final int viewStart, final int viewEnd, final int boxStart,
                   final int boxEnd, final int snapPreference) {
        // For a box from 0 to 1000 and a view from 100 to 200, this returns 500 - 150 = 350. That
        // shifts the view so its centre lands on 500.
        return (boxEnd - boxStart) / 2 + boxStart - ((viewEnd - viewStart) / 2
            + viewStart);
      }

    };

    smoothScroller.setTargetPosition(position);
    startSmoothScroll(smoothScroller);
  }

  @Override
  public void scrollToPosition(int position) {
    int itemPosition = position;
    // This is the left offset that centres one item. A 1080px strip with 120px thumbnails gives
    // 540 - 60 = 480. Before layout, getWidth() is 0, which is why GalleryActivity defers this
    // call to a pre-draw pass.
    int itemOffset = getWidth() / 2 - itemSideLength / 2;
    scrollToPositionWithOffset(itemPosition, itemOffset);
  }
}
