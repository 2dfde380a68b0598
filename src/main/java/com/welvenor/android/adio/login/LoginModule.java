package com.welvenor.android.adio.login;

import android.content.Context;

import com.welvenor.android.adio.common.resources.AnalyticsTracker;
import com.welvenor.android.adio.config.AppConfig;
import com.welvenor.android.adio.config.AppInfo;
import com.welvenor.android.adio.config.AppPrefs;
import com.welvenor.android.kerber.ClientConfig;
import com.welvenor.android.kerber.KerberClient;

import dagger.Module;
import dagger.Provides;

import okhttp3.t;

/**
 * Dagger module for the login graph. Each method builds a fresh object on every call and caches
 * nothing.
 */
@Module
public class LoginModule {
  @Provides
  com.facebook.f_2 provideFacebookSdk() {
    return com.facebook.f_2.a_2.a();
  }

  /**
   * The two URL parameters share one type, so only their position tells them apart.
   */
  @Provides
  ClientConfig provideKerberConfig(
      AppConfig config,
      t authUrl,
      t resourceUrl) {
    final AppInfo info = config.getAppInfo();
    final AppPrefs prefs = config.getAppPrefs();
    // Arguments are positional and most are Strings. Swapping any two, for example the resource
    // and auth URLs (resource comes first here), still compiles but misconfigures the client.
    return new ClientConfig(
        resourceUrl.toString(),
        authUrl.toString(),
        config.getOauthCredentials().getClientId(),
        config.getOauthCredentials().getClientSecret(),
        info.getVersion(),
        info.getName(),
        prefs.getDeviceId(),
        config.getDeviceName(),
        config.getLanguage()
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
