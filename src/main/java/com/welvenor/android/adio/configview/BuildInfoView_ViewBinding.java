/*
 * Fills BuildInfoView's fields: the parent binding first looks up the inherited section views. The
 * header and build key labels are then read from the source view's resources. Every label is read
 * once at bind time; later resource changes don't update it.
 */
package com.welvenor.android.adio.configview;

import android.content.res.Resources;
import android.view.View;

import com.welvenor.android.adio.R;

public class BuildInfoView_ViewBinding<T extends BuildInfoView> extends InfoPairsView_ViewBinding<T> {
  public BuildInfoView_ViewBinding(T target, View source) {
    // Must run first, so the inherited title and container views are bound before the subclass
    // fields.
    super(target, source);

    Resources res = source.getResources();
    target.buildInfoHeader = res.getString(R.string.adio_config_view_build_info_header_title);
    target.buildInfoKeyAppName = res.getString(R.string.adio_config_view_build_info_key_app_name);
    target.buildInfoKeyAppId = res.getString(R.string.adio_config_view_build_info_key_app_id);
    target.buildInfoKeyAppVersionCode = res.getString(R.string.adio_config_view_build_info_key_app_version_code);
    target.buildInfoKeyGitSHA = res.getString(R.string.adio_config_view_build_info_key_git_sha);
    target.buildInfoKeyBuildDate = res.getString(R.string.adio_config_view_build_info_key_build_date);
  }
}
