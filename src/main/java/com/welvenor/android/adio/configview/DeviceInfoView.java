/*
 * Info-pairs section for device details, with the header and labels filled from string resources
 * by its binding class. The labels cover manufacturer, model, resolution, density, OS version and
 * API level.
 */
package com.welvenor.android.adio.configview;

import com.welvenor.android.adio.R;

import butterknife.BindString;

public class DeviceInfoView extends InfoPairsView {
  @BindString(R.string.adio_config_view_device_info_header_title) String deviceInfoHeader;
  @BindString(R.string.adio_config_view_device_info_manufacturer) String deviceInfoKeyManufacturer;
  @BindString(R.string.adio_config_view_device_info_model) String deviceInfoKeyModel;
  @BindString(R.string.adio_config_view_device_info_resolution) String deviceInfoKeyResolution;
  @BindString(R.string.adio_config_view_device_info_density) String deviceInfoKeyDensity;
  @BindString(R.string.adio_config_view_device_info_os_version) String deviceInfoKeyOsVersion;
  @BindString(R.string.adio_config_view_device_info_api_level) String deviceInfoKeyApiLevel;
}
