package com.welvenor.android.adio.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.util.UUID;

import com.welvenor.android.adio.utils.DeviceUtils;
import com.welvenor.android.adio.utils.StringUtils;
import com.welvenor.android.adio.utils.ui.UiUtils;

/**
 * Device and app details, read once at construction. No field changes afterwards.
 */
public class AppPrefs {

	private String platform;
	private String appName;
	private String manufacturer;
	private String model;
	private String resolution;
	private String density;
	private String osVersion;
	private String sdkVersion;
	private String deviceId;

	public AppPrefs(Context context) {
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		String screenSize = UiUtils.getScreenSizeName(context);

		platform = "android";
		appName = DeviceUtils.getAppName(context);
		// Manufacturer and model go through StringUtils.truncate with a limit of 20.
		manufacturer = StringUtils.truncate(Build.MANUFACTURER, 20);
		model = StringUtils.truncate(Build.MODEL, 20);
		// Height comes first: 1920 pixels high by 1080 wide gives "1920x1080".
		resolution = displayMetrics.heightPixels + "x" + displayMetrics.widthPixels;
		// densityDpi 480 gives "480dpi (", then the screen size name, then ")".
		density = displayMetrics.densityDpi + "dpi (" + screenSize + ")";
		osVersion = Build.VERSION.RELEASE;
		sdkVersion = String.valueOf(Build.VERSION.SDK_INT);
		// The id the server keeps the device record under (devices/{uuid}).
		deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (deviceId == null) {
			// A device without an ANDROID_ID keeps a generated id in the app's preferences.
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
			deviceId = preferences.getString("device_id", UUID.randomUUID().toString());
			preferences.edit().putString("device_id", deviceId).apply();
		}
	}

	public String getPlatform() {
		return platform;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public String getModel() {
		return model;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public String getAppName() {
		return appName;
	}

	public String getDeviceId() {
		return deviceId;
	}
}
