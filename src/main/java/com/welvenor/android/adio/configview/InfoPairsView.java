package com.welvenor.android.adio.configview;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

/**
 * Base for BuildInfoView and DeviceInfoView, whose bindings extend InfoPairsView_ViewBinding.
 */
public class InfoPairsView extends FrameLayout {
  @BindView TextView tvSectionTitle;
  @BindView LinearLayout infoPairsContainer;

  protected InfoPairsView() {
    super(null);
  }
}
