package com.welvenor.android.adio.configview;

import butterknife.BindString;

/**
 * The strings are filled by BuildInfoView_ViewBinding after its superclass binds the inherited
 * views.
 */
public class BuildInfoView extends InfoPairsView {
  @BindString String buildInfoHeader;
  @BindString String buildInfoKeyAppName;
  @BindString String buildInfoKeyAppId;
  @BindString String buildInfoKeyAppVersionCode;
  @BindString String buildInfoKeyGitSHA;
  @BindString String buildInfoKeyBuildDate;
}
