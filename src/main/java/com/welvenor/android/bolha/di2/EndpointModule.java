package com.welvenor.android.bolha.di2;

import com.welvenor.android.adio.common.AppSettings;
import com.welvenor.android.bolha.App;
import com.welvenor.android.bolha.R;
import com.welvenor.android.bolha.data.ServerUrls;
import com.welvenor.android.bolha.data.api.AuthToken;

import dagger.Module;
import dagger.Provides;

/**
 * The server addresses. Every one of them is the one server address: the system property
 * "bolha.server.url" when it is set (the start command and the tests point it at a local
 * server), else the string resource server_url. The SDK's mock mode is on when the property
 * "bolha.mock" or the boolean resource mock_enabled is true.
 */
@Module
public class EndpointModule {

    String serverUrl() {
        String url = System.getProperty("bolha.server.url");
        if (url == null || url.isEmpty()) {
            url = App.getContext().getString(R.string.server_url);
        }
        return url.endsWith("/") ? url : url + "/";
    }

    boolean mockEnabled() {
        String mock = System.getProperty("bolha.mock");
        return mock != null ? Boolean.parseBoolean(mock) : App.getContext().getResources().getBoolean(R.bool.mock_enabled);
    }

    /**
     * The SDK's auth and resource APIs, and the OAuth client of this app.
     */
    @Provides
    AppSettings provideAdioEndpoint() {
        return new AppSettings(serverUrl(), serverUrl(),
                App.getContext().getString(R.string.oauth_client_id),
                App.getContext().getString(R.string.oauth_client_secret),
                mockEnabled());
    }

    /**
     * In order: the site, the registration pages, the ads, the account pages and the mobile auth
     * pages.
     */
    @Provides
    ServerUrls provideDataEndpoints() {
        return new ServerUrls(serverUrl(), serverUrl(), serverUrl(), serverUrl(), serverUrl());
    }

    /**
     * The base address of the app's own API (ApiService).
     */
    @Provides
    AuthToken provideApiEndpoint() {
        return new AuthToken(serverUrl());
    }
}
