/*
 * Fills DeviceInfoView's header and device key labels from the source view's resources, after the
 * parent binding has looked up the inherited views. Like the other info bindings, it reads strings
 * only once. Unbinding is inherited, so only the target reference is dropped; the string fields
 * keep their values.
 */
package com.welvenor.android.adio.configview;

import android.content.res.Resources;
import android.view.View;

import com.welvenor.android.adio.R;

public class DeviceInfoView_ViewBinding<T extends DeviceInfoView>
    extends InfoPairsView_ViewBinding<T> {
  public DeviceInfoView_ViewBinding(T target, View source) {
    // Runs before the string reads so the inherited title and container views are set first.
    super(target, source);

    Resources res = source.getResources();
    target.deviceInfoHeader = res.getString(
        R.string.adio_config_view_device_info_header_title);
    target.deviceInfoKeyManufacturer = res.getString(
        R.string.adio_config_view_device_info_manufacturer);
    target.deviceInfoKeyModel = res.getString(
        R.string.adio_config_view_device_info_model);
    target.deviceInfoKeyResolution = res.getString(
        R.string.adio_config_view_device_info_resolution);
    target.deviceInfoKeyDensity = res.getString(
        R.string.adio_config_view_device_info_density);
    target.deviceInfoKeyOsVersion = res.getString(
        R.string.adio_config_view_device_info_os_version);
    target.deviceInfoKeyApiLevel = res.getString(
        R.string.adio_config_view_device_info_api_level);
  }
}
