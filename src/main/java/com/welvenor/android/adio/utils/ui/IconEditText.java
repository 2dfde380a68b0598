/*
 * Edit text that can show a drawable at its right end and report taps on it. It registers itself
 * as its own touch listener and overrides setOnTouchListener to store an outside listener instead,
 * so onTouch sees every touch first. Touches outside the right drawable's area go to the outside
 * listener. Touches inside are consumed, and ACTION_UP also calls the DrawableClickListener. The
 * drawable is tracked both in rightDrawable and among the compound drawables, and the hit test
 * needs both.
 */
package com.welvenor.android.adio.utils.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class IconEditText extends FontEditText implements View.OnTouchListener {

  private DrawableClickListener rightDrawableClickListener;
  private Drawable rightDrawable;

  /**
   * Receives touches that miss the right drawable. When it is null, those touches are reported as
   * unhandled.
   */
  private View.OnTouchListener externalTouchListener;

  public IconEditText(Context context) {
    super(context);
    init();
  }

  public IconEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public IconEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    if (!isInEditMode()) {
      // Handle touches here and forward the rest to the listener set via setOnTouchListener.
      super.setOnTouchListener(this);
    }
  }

  public void setRightDrawableClickListener(DrawableClickListener drawableClickListener) {
    this.rightDrawableClickListener = drawableClickListener;
  }

  public void setRightDrawable(Drawable drawable) {
    rightDrawable = drawable;

    // Set up bounds for drawable.
    drawable.setBounds(
        0,
        0,
        drawable.getIntrinsicWidth(),
        drawable.getIntrinsicHeight()
    );

    // Bind drawable to view.
    setCompoundDrawables(
        getCompoundDrawables()[0],
        getCompoundDrawables()[1],
        drawable,
        getCompoundDrawables()[3]
    );
  }

  public void setRightDrawable(int drawableResId) {
    rightDrawable = android.support.v4.content.ContextCompat.getDrawable(getContext(), drawableResId);
    setRightDrawable(rightDrawable);
  }

  public void clearRightDrawable() {
    rightDrawable = null;
    setCompoundDrawables(
        getCompoundDrawables()[0],
        getCompoundDrawables()[1],
        rightDrawable,
        getCompoundDrawables()[3]
    );
  }

  public boolean hasRightDrawable() {
    return rightDrawable != null;
  }

  @Override
  public void setOnTouchListener(View.OnTouchListener otl) {
    externalTouchListener = otl;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    boolean handled;

    // The drawable is hit when x is greater than the width minus right padding, drawable width and
    // left padding, and less than the width. With width 500, both paddings 20 and a 48 px
    // drawable, that means 412 < x < 500.
    if (getCompoundDrawables()[2] == null || rightDrawable == null ||
        event.getX() <= getWidth() - getPaddingRight() - rightDrawable.getIntrinsicWidth() - getPaddingLeft() ||
        event.getX() >= getWidth()) {

      handled = externalTouchListener != null && externalTouchListener.onTouch(v, event);
    } else {
      if (event.getAction() == MotionEvent.ACTION_UP &&
          rightDrawableClickListener != null) {
        rightDrawableClickListener.onRightDrawableClick();
        handled = true;
      } else {
        // Down and move touches on the drawable are consumed as well, so the view's own touch
        // handling does not run for them.
        handled = true;
      }
    }

    return handled;
  }

  public interface DrawableClickListener {

    void onRightDrawableClick();
  }
}
