/*
 * Starts the mock server and initializes the global AppComponent with the server's root URL as
 * both the auth and the API base, then returns the component so tests reach the real APIs it
 * builds. Every call replaces the global component, so each test gets a fresh graph bound to its
 * own server. MockWebServer cannot be started twice, so each server instance goes through here
 * once.
 */
package com.welvenor.android.adio.service;

import android.app.Application;

import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.common.AppSettings;
import com.welvenor.android.adio.config.ApiVersion;
import com.welvenor.android.adio.config.AppConfig;
import com.welvenor.android.adio.config.AppInfo;
import com.welvenor.android.adio.config.AppPrefs;
import com.welvenor.android.adio.config.GalleryConfig;
import com.welvenor.android.adio.di.AdioComponent;

import java.io.IOException;

import okhttp3.mockwebserver.MockWebServer;

import org.robolectric.RuntimeEnvironment;

/** Starts the server and the SDK graph (real APIs) with the server as its auth and resource endpoint. */
public final class ServerGraph {
    private ServerGraph() {
    }

    public static AdioComponent start(MockWebServer server) throws IOException {
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        String url = server.url("/").toString();
        // Gives the same version supplier as the loaders' setup, always the first ApiVersion
        // constant, but the last AppSettings flag is false here.
        AppComponent.initialize(app, new AppConfig(new AppSettings(url, url, "id", "secret", false), "key",
            new GalleryConfig("album", app.getCacheDir() + "/saved", "auth"), new AppInfo("com.example", "1.0", 1, "sha", "now"),
            new AppPrefs(app), () -> ApiVersion.values()[0]));
        return AppComponent.getComponent();
    }
}
