/*
 * Produces the base OkHttp client that both service factories start from, with 60-second connect
 * and read timeouts and a disk cache, plus the logging interceptor they add on top.
 */
package com.welvenor.android.kerber;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import timber.log.Timber;

class HttpClientFactory {
  public static OkHttpClient createHttpClient(Context context) {
    Cache diskCache = createDiskCache(context);

    return configureClient(diskCache).build();
  }

  /**
   * Despite the name, this returns a ready interceptor, not a builder.
   */
  public static HttpLoggingInterceptor createLoggingInterceptorBuilder(
      boolean shouldLog) {
    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
    loggingInterceptor.setLevel(createLoggingLevel(shouldLog));

    return loggingInterceptor;
  }

  private static HttpLoggingInterceptor.Level createLoggingLevel(boolean isLoggingEnabled) {
    // BODY logs request and response lines, headers and bodies; NONE logs nothing.
    return isLoggingEnabled ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE;
  }

  private static Cache createDiskCache(Context context) {
    // Capped at 20 * 1024 * 1024 = 20,971,520 bytes.
    return new Cache(cacheDirectory(context), 20 * 1024 * 1024);
  }

  private static File cacheDirectory(Context context) {
    return new File(context.getCacheDir(), "kerber-http");
  }

  private static OkHttpClient.Builder configureClient(Cache cache) {
    OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
    builder.connectTimeout(60L, TimeUnit.SECONDS).readTimeout(60L, TimeUnit.SECONDS);

    // If installing the cache throws, the error is logged and the client is built without a cache.
    try {
      builder.cache(cache);
    } catch (Exception e) {
      Timber.e(e, "Unable to install disk cache.");
    }

    return builder;
  }
}
