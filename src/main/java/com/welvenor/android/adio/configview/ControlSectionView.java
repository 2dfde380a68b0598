package com.welvenor.android.adio.configview;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

/**
 * Both fields are set by ControlSectionView_ViewBinding and kept after unbind().
 */
public class ControlSectionView extends FrameLayout {
  @BindView TextView tvSectionTitle;
  @BindView Button btnControl;

  protected ControlSectionView() {
    super(null);
  }
}
