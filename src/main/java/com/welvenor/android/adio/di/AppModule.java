/*
 * Builds the app's OkHttp clients from one shared builder recipe: a disk cache under the
 * application cache directory and fixed timeouts. The provided client also gets an AuthInterceptor
 * made from the app config.
 */
package com.welvenor.android.adio.di;

import android.app.Application;

import com.welvenor.android.adio.common.AuthInterceptor;
import com.welvenor.android.adio.config.AppConfig;
import com.welvenor.android.adio.service.auth.cookie.CookieDispatcher;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

@Module
public class AppModule {

  private static final String HTTP_CACHE_NAME = "http";
  /**
   * 50 * 1024 * 1024 = 52,428,800 bytes, computed in int arithmetic and below Integer.MAX_VALUE.
   */
  private static final long DISK_CACHE_SIZE = 50 * 1024 * 1024;
  /**
   * Counted in seconds, per the TimeUnit passed wherever it is used.
   */
  private static final long CONNECTION_TIMEOUT = 15;

  @Provides
  OkHttpClient provideOkHttpClient(Application application, AppConfig config) {
    return createHttpBuilder(application).addInterceptor(new AuthInterceptor(config.getInterceptorConfig()))
        .build();
  }

  /**
   * One Cache per directory, shared by every client built here.
   */
  private static Cache cache;

  static synchronized OkHttpClient.Builder createHttpBuilder(
      Application application) {
    File httpCacheDir = new File(application.getCacheDir(), HTTP_CACHE_NAME);
    // The class-level synchronized guards this check-and-replace on the static field. A call with
    // the same cache directory reuses the Cache, and a different directory replaces it.
    if (cache == null || !cache.directory().equals(httpCacheDir)) {
      cache = new Cache(httpCacheDir, DISK_CACHE_SIZE);
    }

    // The same timeout value is applied to all three builder timeouts
    return new OkHttpClient.Builder().cache(cache)
        .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
        .readTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
        .writeTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS);
  }

  @Provides
  CookieDispatcher provideAuthSigner() {
    return new CookieDispatcher();
  }
}
