/*
 * Image view that shows the adio_loading_animation drawable and lets callers start, stop or
 * restart it. Each constructor sets that drawable and keeps it as an AnimationDrawable. The
 * resource must therefore be a frame animation, or the cast fails.
 */
package com.welvenor.android.adio.utils.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.welvenor.android.adio.R;

public class LoadingImageView extends AppCompatImageView {

  private AnimationDrawable animation;

  public LoadingImageView(Context context) {
    super(context);
    initAnimation();
  }

  public LoadingImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAnimation();
  }

  public LoadingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAnimation();
  }

  private void initAnimation() {
    Drawable loadingDrawable = android.support.v4.content.ContextCompat.getDrawable(getContext(),
        R.drawable.adio_loading_animation);
    setImageDrawable(loadingDrawable);
    // The drawable is read back from the view, so animation refers to the instance the view
    // actually draws.
    animation = (AnimationDrawable) getDrawable();
  }

  public void start() {
    animation.start();
  }

  public void stop() {
    animation.stop();
  }

  public void restart() {
    // start has no effect on an animation that is already running. Stopping first makes it begin
    // again from the first frame.
    stop();
    start();
  }
}
