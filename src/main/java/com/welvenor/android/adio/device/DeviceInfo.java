/*
 * Gson payload of the device attributes sent to both device endpoints; each field serializes under
 * the name shown.
 */
package com.welvenor.android.adio.device;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo {
    @SerializedName("manufacturer")
    private String manufacturer;
    @SerializedName("platform")
    private String platform;
    @SerializedName("model")
    private String model;
    @SerializedName("osVersion")
    private String osVersion;
    @SerializedName("appVersion")
    private String appVersion;

    /**
     * Arguments are positional: vendor is stored as manufacturer and version as osVersion.
     */
    public DeviceInfo(String vendor, String platform, String model, String version, String appVersion) {
        this.manufacturer = vendor;
        this.platform = platform;
        this.model = model;
        this.osVersion = version;
        this.appVersion = appVersion;
    }
}
