package com.welvenor.android.adio.configview;

import butterknife.BindString;

/**
 * The seven strings are filled by DeviceInfoView_ViewBinding from the view's resources.
 */
public class DeviceInfoView extends InfoPairsView {
  @BindString String deviceInfoHeader;
  @BindString String deviceInfoKeyManufacturer;
  @BindString String deviceInfoKeyModel;
  @BindString String deviceInfoKeyResolution;
  @BindString String deviceInfoKeyDensity;
  @BindString String deviceInfoKeyOsVersion;
  @BindString String deviceInfoKeyApiLevel;
}
