/*
 * Builds each network API as either a Retrofit-generated implementation or a mock twin, chosen by
 * the mock flag read from AppSettings. The mock twins run over MockRetrofit instances. Their
 * NetworkBehavior takes its delay, failure and variance figures from the PagingConfig that
 * NetworkConfig supplies. Sample data for the mocks comes from MockDataProvider. The included
 * modules supply the Retrofit and the other bindings these methods take.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.browse.BrowseFormResourceApi;
import com.welvenor.android.adio.common.AppSettings;
import com.welvenor.android.adio.config.AppConfig;
import com.welvenor.android.adio.config.NetworkConfig;
import com.welvenor.android.adio.device.DeviceApi;
import com.welvenor.android.adio.device.MockDeviceApi;
import com.welvenor.android.adio.service.JSONResourceApi;
import com.welvenor.android.adio.service.ResourceApi;
import com.welvenor.android.adio.service.auth.AuthApi;
import com.welvenor.android.adio.service.auth.MockAuthApi;
import com.welvenor.android.adio.service.mock.MockBrowseFormResourceApi;
import com.welvenor.android.adio.service.mock.MockDataProvider;
import com.welvenor.android.adio.service.mock.MockJSONResourceApi;
import com.welvenor.android.adio.service.mock.MockResourceApi;
import com.welvenor.android.adio.service.mock.PagingConfig;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;

import retrofit2.Retrofit;
import retrofit2.mock.MockRetrofit;
import retrofit2.mock.NetworkBehavior;

@Module(includes = {
    AuthModule.class,
    DeserializerModule.class,
    ServiceModule2.class,
    GsonModule.class,
    BaseUrlModule.class,
    JsonApiModule.class,
    ObjectMapperModule.class,
    RetrofitModule.class,
})
public class ApiModule {
  // Exposes the AppSettings held by AppConfig, so provideMockEnabled can read the flag without
  // taking AppConfig itself.
  @Provides
  AppSettings provideCommonConfig(AppConfig config) {
    return config.getAppSettings();
  }

  // Each API falls back to its mock implementation when mock mode is enabled.
  @Provides
  public ResourceApi provideResourceApi(final Retrofit retrofit, final boolean isMock,
      final MockResourceApi mockResourceApi) {
    // Both candidates are resolved before this method runs. The mock and its MockRetrofit are
    // therefore built even when the flag is off, and the real Retrofit is built even in mock mode.
    return isMock ? mockResourceApi : retrofit.create(ResourceApi.class);
  }

  @Provides
  public AuthApi provideAuthApi(final Retrofit retrofit, final boolean isMock,
      final MockAuthApi mockAuthApi) {
    // Same choice as for ResourceApi: true returns MockAuthApi, and false has Retrofit generate an
    // AuthApi implementation.
    return isMock ? mockAuthApi : retrofit.create(AuthApi.class);
  }

  @Provides
  public DeviceApi provideDeviceApi(final Retrofit retrofit, final boolean isMock,
      final MockDeviceApi mockDeviceApi) {
    return isMock ? mockDeviceApi : retrofit.create(DeviceApi.class);
  }

  @Provides
  public JSONResourceApi provideJsonResourceApi(final Retrofit retrofit, final boolean isMock,
      final MockJSONResourceApi mockResourceApi) {
    return isMock ? mockResourceApi : retrofit.create(JSONResourceApi.class);
  }

  @Provides
  public boolean provideMockEnabled(AppSettings commonConfig) {
    return commonConfig.isMockEnabled();
  }

  @Provides
  public PagingConfig provideMockSettings(final NetworkConfig config) {
    return config.getMockNetworkBehavior();
  }

  // Simulated delay, failure rate and variance for the mock APIs.
  @Provides
  public NetworkBehavior provideNetworkBehavior(final PagingConfig settings) {
    // Example: a delay of 2000, failure 3 and variance 40 make each mock call wait roughly 1200 to
    // 2800 ms, and about 3 calls in 100 fail. No scope is set, so each MockRetrofit gets a fresh
    // NetworkBehavior built from the same settings.
    NetworkBehavior b = NetworkBehavior.create();
    b.setDelay(settings.getDelayMillis(), TimeUnit.MILLISECONDS);
    b.setFailurePercent(settings.getFailurePercent());
    b.setVariancePercent(settings.getVariancePercent());
    return b;
  }

  @Provides
  public MockRetrofit provideMockRetrofit(final Retrofit retrofit,
      final NetworkBehavior behavior) {
    // The unqualified MockRetrofit, which every mock API below takes, wraps the unqualified
    // Retrofit.
    return new MockRetrofit.Builder(retrofit)
        .networkBehavior(behavior)
        .build();
  }

  @Provides
  @Named("MockRetrofitB")
  public MockRetrofit provideMockRetrofitB(final Retrofit retrofit,
      final NetworkBehavior behavior) {
    // The B, C and E variants are built exactly like the unqualified one. Only the qualifier at
    // the injection site tells them apart.
    return new MockRetrofit.Builder(retrofit)
        .networkBehavior(behavior)
        .build();
  }

  @Provides
  @Named("MockRetrofitC")
  public MockRetrofit provideMockRetrofitC(final Retrofit retrofit,
      final NetworkBehavior behavior) {
    return new MockRetrofit.Builder(retrofit)
        .networkBehavior(behavior)
        .build();
  }

  // Built from the Retrofit qualified as Callback, so this MockRetrofit is kept apart from the
  // unqualified one.
  @Provides
  @Named("Callback")
  public MockRetrofit provideCallbackMockRetrofit(@Named("Callback") final Retrofit retrofit,
      final NetworkBehavior behavior) {
    return new MockRetrofit.Builder(retrofit)
        .networkBehavior(behavior)
        .build();
  }

  @Provides
  @Named("MockRetrofitE")
  public MockRetrofit provideMockRetrofitE(final Retrofit retrofit,
      final NetworkBehavior behavior) {
    return new MockRetrofit.Builder(retrofit)
        .networkBehavior(behavior)
        .build();
  }

  @Provides
  public MockAuthApi provideMockAuthApi(final MockRetrofit retrofit) {
    // Unscoped, so each injection builds a new mock around a newly built MockRetrofit.
    return new MockAuthApi(retrofit);
  }

  @Provides
  public MockDeviceApi provideMockDeviceApi(final MockRetrofit retrofit) {
    return new MockDeviceApi(retrofit);
  }

  @Provides
  public MockResourceApi provideMockResourceApi(final MockRetrofit retrofit) {
    return new MockResourceApi(retrofit);
  }

  @Provides
  public MockJSONResourceApi provideMockJsonResourceApi(final MockRetrofit retrofit,
      final MockDataProvider provider) {
    // The data provider comes first here, while MockBrowseFormResourceApi takes the MockRetrofit
    // first. Keep each call in its constructor's order.
    return new MockJSONResourceApi(provider, retrofit);
  }

  @Provides
  MockDataProvider provideMockDataProvider() {
    // Unscoped, so the JSON mock and the browse form mock each get their own MockDataProvider
    // rather than sharing one.
    return new MockDataProvider();
  }

  @Provides
  BrowseFormResourceApi provideBrowseFormResourceApi(final Retrofit retrofit, final boolean isMock,
      final MockBrowseFormResourceApi mockApi) {
    // Chosen by the same mock flag as the other APIs.
    return isMock ? mockApi : retrofit.create(BrowseFormResourceApi.class);
  }

  @Provides
  MockBrowseFormResourceApi provideMockBrowseFormResourceApi(final MockRetrofit retrofit,
      final MockDataProvider provider) {
    return new MockBrowseFormResourceApi(retrofit, provider);
  }
}
