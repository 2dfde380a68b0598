/*
 * An ImageView whose measured height is derived from its measured width through the ratio set by
 * setHeightRatio.
 */
package com.welvenor.android.bolha.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class DynamicHeightImageView extends ImageView {

  private double heightRatio;

  public DynamicHeightImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public DynamicHeightImageView(Context context) {
    super(context);
  }

  public void setHeightRatio(double ratio) {
    heightRatio = ratio;
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Height follows the width by the ratio, capped at twice the width
    double ratio = heightRatio;
    if (heightRatio > 2d) ratio = 2d;
    // Example: width 400 with ratio 1.5 gives height 600, and ratio 3 gives 800; the default 0 or
    // any negative ratio falls back to ImageView's own measuring.
    if (ratio > 0d) {
      int width = View.MeasureSpec.getSize(widthMeasureSpec);
      int height = (int) (ratio * width);
      setMeasuredDimension(width, height);
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }
}
