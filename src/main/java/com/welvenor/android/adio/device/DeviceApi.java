/*
 * Retrofit interface for the device endpoints. Each call returns an RxJava Single of Result, so
 * HTTP error codes and network failures arrive as values rather than as stream errors.
 */
package com.welvenor.android.adio.device;

import com.welvenor.android.adio.common.ApiResponse;
import com.welvenor.android.adio.service.DataDocument;
import com.welvenor.android.adio.service.JsonResource;

import io.reactivex.Single;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DeviceApi {
  @POST("devices")
  Single<Result<DataDocument<JsonResource<DeviceInfo>>>> registerDevice(
      @Header("Authorization") String bearerAuth,
      @Body ApiResponse<JsonResource<DeviceInfo>> data);

  /**
   * The uuid path segment is filled from deviceId; DeviceRegistrar treats a 404 from this call as
   * a device that still needs registering.
   */
  @PATCH("devices/{uuid}")
  Single<Result<DataDocument<JsonResource<DeviceInfo>>>> updateDevice(
      @Path("uuid") String deviceId,
      @Header("Authorization") String bearerAuth,
      @Body ApiResponse<JsonResource<DeviceInfo>> data);
}
