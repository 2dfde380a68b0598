/*
 * An edit text whose right icon works as a retry control while an error shows. A right-icon click
 * handler is installed once at construction and forwards to whichever listener is set at click
 * time.
 */
package com.welvenor.android.adio.utils.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.welvenor.android.adio.R;

/**
 * Edit text that shows a retry icon on the right while its error is enabled; tapping the icon
 * calls the listener's retry().
 */
public class RetryEditText extends IconEditText {

  private Listener listener;

  public RetryEditText(Context context) {
    super(context);
    init();
  }

  public RetryEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public RetryEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    // Registered in every constructor. The null check makes a tap before setListener do nothing.
    setRightDrawableClickListener(() -> {
      if (listener != null) {
        listener.retry();
      }
    });
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  public void setErrorEnabled(boolean enabled) {
    if (enabled) {
      // The icon is the only error sign this class sets; it shows no error text.
      setRightDrawable(R.drawable.adio_icn_retry);
    } else {
      clearRightDrawable();
    }
  }

  public interface Listener {
    void retry();
  }
}
