package com.welvenor.android.adio.configview;

import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

/**
 * All three fields are set by SwitcherView_ViewBinding and survive unbind().
 */
public class SwitcherView extends FrameLayout {
  @BindView TextView tvSectionTitle;
  @BindView TextView tvSwitcherLabel;
  @BindView Spinner spinner;

  protected SwitcherView() {
    super(null);
  }
}
