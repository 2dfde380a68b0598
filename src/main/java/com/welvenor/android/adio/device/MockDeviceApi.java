/*
 * Implements DeviceApi with Retrofit's mock BehaviorDelegate, so calls return canned device
 * documents without reaching the network. Each call builds its body from the request data through
 * MockDataProvider and wraps it with createResponse. It then replays the call on a proxy from the
 * delegate, so the network behaviour set on MockRetrofit, such as delay or failure, still applies.
 */
package com.welvenor.android.adio.device;

import com.welvenor.android.adio.common.ApiResponse;
import com.welvenor.android.adio.service.DataDocument;
import com.welvenor.android.adio.service.JsonResource;
import com.welvenor.android.adio.service.mock.MockDataProvider;

import io.reactivex.Single;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.mock.BehaviorDelegate;
import retrofit2.mock.MockRetrofit;

public class MockDeviceApi implements DeviceApi {
  private final BehaviorDelegate<DeviceApi> delegate;
  private final MockDataProvider mockDataProvider;

  public MockDeviceApi(MockRetrofit retrofit) {
    // The delegate is created once; returningResponse then makes a proxy for each call that
    // answers with the given object.
    delegate = retrofit.create(DeviceApi.class);
    mockDataProvider = new MockDataProvider();
  }

  @Override
  public Single<Result<DataDocument<JsonResource<DeviceInfo>>>> registerDevice(
      @Header("Authorization") String bearerAuth,
      @Body ApiResponse<JsonResource<DeviceInfo>> data) {
    return returningResponse(mockDataProvider.createResponse(mockDataProvider.deviceResult(data))).
        registerDevice(bearerAuth, data);
  }

  @Override
  public Single<Result<DataDocument<JsonResource<DeviceInfo>>>> updateDevice(
      @Path("uuid") String deviceId,
      @Header("Authorization") String bearerAuth,
      @Body ApiResponse<JsonResource<DeviceInfo>> data) {
    // Answers the same way as registerDevice; deviceId is passed through, but the canned body
    // depends only on data.
    return returningResponse(mockDataProvider.createResponse(mockDataProvider.deviceResult(data))).updateDevice(deviceId, bearerAuth, data);
  }

  private DeviceApi returningResponse(Object response) {
    return delegate.returningResponse(response);
  }
}
