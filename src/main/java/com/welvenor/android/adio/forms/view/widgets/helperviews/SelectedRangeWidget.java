/*
 * Displays a range as two text inputs with a divider and exposes setters for each side's text,
 * hint and suffix. It intercepts every touch, so touch events go to this layout instead of the
 * inner inputs.
 */
package com.welvenor.android.adio.forms.view.widgets.helperviews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.utils.ui.TextInputWidget;

public class SelectedRangeWidget extends FrameLayout {
  @BindView(R.id.divider)
  View divider;

  @BindView(R.id.tiw_left)
  TextInputWidget tiwLeft;

  @BindView(R.id.tiw_right)
  TextInputWidget tiwRight;

  public SelectedRangeWidget(Context context) {
    super(context);

    setupViews();
  }

  private void setupViews() {
    LayoutInflater
        .from(getContext())
        .inflate(R.layout.adio_selected_range_widget, this, true);

    ButterKnife.bind(this);
  }

  public EditText getLeftEditText() {
    return tiwLeft.getEditText();
  }

  public EditText getRightEditText() {
    return tiwRight.getEditText();
  }

  /**
   * Returning true for every event sends whole gestures to this view's onTouchEvent, so the inner
   * EditTexts never receive touches.
   */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    return true;
  }

  public void setLeftLabel(String label) {
    tiwLeft.setText(label);
  }

  public void setRightLabel(String label) {
    tiwRight.setText(label);
  }

  public void setLeftSuffix(String suffix) {
    tiwLeft.setSuffix(suffix);
  }

  public void setRightSuffix(String suffix) {
    tiwRight.setSuffix(suffix);
  }

  public void setLeftHint(String hint) {
    tiwLeft.setHint(hint);
  }

  public void setRightHint(String hint) {
    tiwRight.setHint(hint);
  }
}
