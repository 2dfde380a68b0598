/*
 * One key–value row: two TextViews that show a label and its value.
 */
package com.welvenor.android.adio.configview;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.welvenor.android.adio.R;

import butterknife.BindView;

public class InfoPairView extends FrameLayout {
  @BindView(R.id.tv_key) TextView tvKey;
  @BindView(R.id.tv_value) TextView tvValue;

  protected InfoPairView() {
    super(null);
  }
}
