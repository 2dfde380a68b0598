package com.welvenor.android.adio.configview;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

/**
 * tvKey and tvValue are set by InfoPairView_ViewBinding and kept after unbind().
 */
public class InfoPairView extends FrameLayout {
  @BindView TextView tvKey;
  @BindView TextView tvValue;

  protected InfoPairView() {
    super(null);
  }
}
