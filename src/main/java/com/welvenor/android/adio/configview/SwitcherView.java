/*
 * Config section with a title, a switcher label and a Spinner to choose between options.
 */
package com.welvenor.android.adio.configview;

import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.welvenor.android.adio.R;

import butterknife.BindView;

public class SwitcherView extends FrameLayout {
  @BindView(R.id.tv_section_title) TextView tvSectionTitle;
  @BindView(R.id.tv_switcher_label) TextView tvSwitcherLabel;
  @BindView(R.id.spinner) Spinner spinner;

  protected SwitcherView() {
    super(null);
  }
}
