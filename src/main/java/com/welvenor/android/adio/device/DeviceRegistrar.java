/*
 * Keeps the server's device record in step with this install. sync sends a PATCH with the current
 * device attributes, falls back to a POST registration when the server answers 404, and reports
 * the outcome as a SyncResult. On success, either path stores the app's version code in the
 * lastSyncedVersion preference, and hasNewerVersion compares against that value. A failure's
 * message comes from the parsed API error, or from a default string resource when nothing parses.
 * A parsed 403 error is also posted on the RxBus as an ErrorMessage.
 */
package com.welvenor.android.adio.device;

import android.content.res.Resources;

import com.f2prateek.rx.preferences2.Preference;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.common.ApiResponse;
import com.welvenor.android.adio.common.RxBus;
import com.welvenor.android.adio.config.AppConfig;
import com.welvenor.android.adio.config.AppInfo;
import com.welvenor.android.adio.config.AppPrefs;
import com.welvenor.android.adio.service.ApiError;
import com.welvenor.android.adio.service.DataDocument;
import com.welvenor.android.adio.service.DeviceResponseParser;
import com.welvenor.android.adio.service.JsonResource;
import com.welvenor.android.adio.utils.ApiUtils;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import javax.inject.Inject;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

public class DeviceRegistrar {
  private final DeviceApi api;
  private final Preference<Integer> lastSyncedVersion;
  private final AppPrefs deviceIdentity;
  private final AppInfo appInfo;
  private final Resources resources;
  private final RxBus errorHandler;
  private final DeviceResponseParser errorParser;

  @Inject
  public DeviceRegistrar(
      DeviceApi api,
      Preference<Integer> lastSyncedVersion,
      AppConfig config,
      Resources resources,
      RxBus errorHandler,
      DeviceResponseParser errorParser) {
    this.api = api;
    this.lastSyncedVersion = lastSyncedVersion;
    this.deviceIdentity = config.getAppPrefs();
    appInfo = config.getAppInfo();
    this.resources = resources;
    this.errorHandler = errorHandler;
    this.errorParser = errorParser;
  }

  /**
   * Because Result carries HTTP failures as values, the flatMap sees every response. Only a 404
   * switches to register, whose Single then replaces this one. Other codes, and transport failures
   * where response() is null, give success=false with a message.
   */
  public Single<SyncResult> sync(String authToken) {
    return api
        .updateDevice(deviceIdentity.getDeviceId(), ApiUtils.bearerAuth(authToken), buildRequest())
        .flatMap(
            (Function<Result<DataDocument<JsonResource<DeviceInfo>>>, SingleSource<? extends SyncResult>>) result -> {
              SyncResult res = new SyncResult();

              if (isSuccessful2(result)) {
                storeVersion();
                res.setSuccess(true);
              } else if (result.response() != null && result.response().code() == 404) {
                return register(authToken);
              } else {
                res.setSuccess(false);
                res.setErrorMessage(errorMessage(result));
              }

              return Single.just(res);
            });
  }

  private String errorMessage(Result<DataDocument<JsonResource<DeviceInfo>>> result) {
    final Response<DataDocument<JsonResource<DeviceInfo>>> response = result.response();
    // parseDevice runs only when a response exists; a network failure has no response, so it gets
    // the default string.
    final ApiError error = response != null ? errorParser.parseDevice(response) : null;

    final String message;
    if (error != null) {
      // Only a 403 is also posted on the bus; the message is returned for every parsed error.
      if (response.code() == 403) {
        errorHandler.post(new ErrorMessage(error.getMessage()));
      }

      message = error.getMessage();
    } else {
      message = resources.getString(R.string.adio_error_message_default);
    }

    return message;
  }

  private Single<SyncResult> register(String authToken) {
    return api
        .registerDevice(ApiUtils.bearerAuth(authToken), buildRequest())
        .map(
            result -> {
              SyncResult res = new SyncResult();
              // Any failed registration, including a second 404, is reported as a failure; nothing
              // retries after this.
              final boolean successful = isSuccessful2(result);

              res.setSuccess(successful);
              if (successful) {
                storeVersion();
              } else {
                res.setErrorMessage(errorMessage(result));
              }

              return res;
            });
  }

  /**
   * The order of checks matters: response() is read only once isError() is false. A 2xx reply with
   * no body still counts as a failure.
   */
  private boolean isSuccessful2(Result<DataDocument<JsonResource<DeviceInfo>>> result) {
    return !result.isError()
        && result.response().isSuccessful()
        && result.response().body() != null;
  }

  /**
   * Wraps the attributes as data {id, type "devices", attributes}. The id is the stored device id,
   * the same value sync uses in the PATCH path.
   */
  private ApiResponse<JsonResource<DeviceInfo>> buildRequest() {
    final DeviceInfo deviceInfo =
        new DeviceInfo(
            deviceIdentity.getManufacturer(),
            deviceIdentity.getPlatform(),
            deviceIdentity.getModel(),
            deviceIdentity.getOsVersion(),
            appInfo.getVersionName());

    final JsonResource<DeviceInfo> jsonResource = new JsonResource<>();
    jsonResource.setId(deviceIdentity.getDeviceId());
    jsonResource.setType("devices");
    jsonResource.setAttributes(deviceInfo);

    final ApiResponse<JsonResource<DeviceInfo>> response = new ApiResponse<>();
    response.setData(jsonResource);

    return response;
  }

  /**
   * Example: with versionCode 12 and a stored 11 this returns true; after storeVersion saves 12 it
   * returns false.
   */
  public boolean hasNewerVersion() {
    return appInfo.getVersionCode() > lastSyncedVersion.get();
  }

  /**
   * Runs only after a successful update or registration, so a failed sync leaves the stored
   * version and hasNewerVersion's answer unchanged.
   */
  private void storeVersion() {
    lastSyncedVersion.set(appInfo.getVersionCode());
  }
}
