/*
 * Container view whose bound LinearLayout holds the configuration sections stacked inside it.
 */
package com.welvenor.android.adio.configview;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.welvenor.android.adio.R;

import butterknife.BindView;

public class ConfigView extends FrameLayout {
  @BindView(R.id.ll_views_container) LinearLayout llViewsContainer;

  protected ConfigView() {
    super(null);
  }
}
