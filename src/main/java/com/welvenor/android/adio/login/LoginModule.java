/*
 * Declares the Dagger login bindings: a Facebook CallbackManager, a Kerber ClientConfig built from
 * AppConfig and two URLs, a KerberClient from that config plus a Context, and a LoginHolder
 * wrapping the client with an analytics tracker. No method caches, so every request builds a new
 * object.
 */
package com.welvenor.android.adio.login;

import android.content.Context;

import com.welvenor.android.adio.common.UserAgent;
import com.welvenor.android.adio.common.resources.AnalyticsTracker;
import com.welvenor.android.adio.config.AppConfig;
import com.welvenor.android.adio.config.AppInfo;
import com.welvenor.android.adio.config.AppPrefs;
import com.welvenor.android.kerber.ClientConfig;
import com.welvenor.android.kerber.KerberClient;

import dagger.Module;
import dagger.Provides;

import java.util.Locale;

import okhttp3.HttpUrl;

@Module
public class LoginModule {
  @Provides
  com.facebook.CallbackManager provideFacebookSdk() {
    return com.facebook.CallbackManager.Factory.create();
  }

  @Provides
  ClientConfig provideKerberConfig(
      AppConfig config,
      HttpUrl authUrl,
      HttpUrl resourceUrl) {
    final AppInfo info = config.getAppInfo();
    final AppPrefs prefs = config.getAppPrefs();
    // Locale.getDefault() is read when the config is built, so the locale string, for example
    // en_US, reflects the default at that moment and later changes are not seen; the resource URL
    // string goes before the auth URL string.
    return new ClientConfig(
        resourceUrl.toString(),
        authUrl.toString(),
        config.getAppSettings().getClientId(),
        config.getAppSettings().getClientSecret(),
        info.getVersionCode(),
        UserAgent.USER_AGENT,
        Locale.getDefault().toString(),
        prefs.getAppName(),
        config.getNetworkConfig().isLoggingEnabled()
    );
  }

  @Provides
  KerberClient provideKerber(Context context, ClientConfig clientConfig) {
    return new KerberClient(context, clientConfig);
  }

  @Provides
  LoginHolder provideLoginHolder(KerberClient client, AnalyticsTracker tracker) {
    return new LoginHolder(client, tracker);
  }
}
