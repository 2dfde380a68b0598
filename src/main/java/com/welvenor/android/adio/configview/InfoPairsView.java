/*
 * Titled section whose LinearLayout holds the info rows; the build and device sections extend it.
 */
package com.welvenor.android.adio.configview;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvenor.android.adio.R;

import butterknife.BindView;

public class InfoPairsView extends FrameLayout {
  @BindView(R.id.tv_section_title) TextView tvSectionTitle;
  @BindView(R.id.ll_info_pairs_container) LinearLayout infoPairsContainer;

  protected InfoPairsView() {
    super(null);
  }
}
