package com.welvenor.android.adio.configview;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

/**
 * llViewsContainer is set by ConfigView_ViewBinding and stays set after unbind().
 */
public class ConfigView extends FrameLayout {
  @BindView LinearLayout llViewsContainer;

  protected ConfigView() {
    super(null);
  }
}
