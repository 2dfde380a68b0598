/*
 * Entry point that stamps device details into the caller's config, then builds the auth and
 * resource API services from it.
 */
package com.welvenor.android.kerber;

import android.content.Context;
import android.os.Build;

public class KerberClient {
    private final ClientConfig config;
    private final AuthApiService authApiService;
    private final ResourceApiService resourceApiService;

    public KerberClient(Context context, ClientConfig config) {
        // Runs first so the config passed to both factories already holds the device details; the
        // caller's object is changed in place.
        applyDeviceInfo(config);
        this.config = config;
        this.authApiService = AuthServiceFactory.createAuthApiService(context, config);
        this.resourceApiService = ResourceServiceFactory.createResourceApiService(context, config);
    }


    private void applyDeviceInfo(ClientConfig config){
        config.setPlatform("android");
        config.setManufacturer(Build.MANUFACTURER);
        config.setModel(Build.MODEL);
        config.setOsVersion(String.valueOf(Build.VERSION.SDK_INT));
    }
}
