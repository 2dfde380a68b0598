/*
 * Info-pairs section for build details, with its header and key labels filled from string
 * resources by its binding class. The pairs shown are app name, id, version code, git sha and
 * build date.
 */
package com.welvenor.android.adio.configview;

import com.welvenor.android.adio.R;

import butterknife.BindString;

public class BuildInfoView extends InfoPairsView {
  @BindString(R.string.adio_config_view_build_info_header_title) String buildInfoHeader;
  @BindString(R.string.adio_config_view_build_info_key_app_name) String buildInfoKeyAppName;
  @BindString(R.string.adio_config_view_build_info_key_app_id) String buildInfoKeyAppId;
  @BindString(R.string.adio_config_view_build_info_key_app_version_code) String buildInfoKeyAppVersionCode;
  @BindString(R.string.adio_config_view_build_info_key_git_sha) String buildInfoKeyGitSHA;
  @BindString(R.string.adio_config_view_build_info_key_build_date) String buildInfoKeyBuildDate;
}
