/*
 * Config section with a title label and one control button, both looked up by the binding class.
 */
package com.welvenor.android.adio.configview;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welvenor.android.adio.R;

import butterknife.BindView;

public class ControlSectionView extends FrameLayout {
  @BindView(R.id.tv_section_title) TextView tvSectionTitle;
  @BindView(R.id.btn_control) Button btnControl;

  protected ControlSectionView() {
    super(null);
  }
}
