/*
 * Retrofit definition of the resource server calls; bodies and results are JSON:API documents, and
 * each call emits a Retrofit Response, so callers read status codes themselves instead of
 * receiving non-2xx replies as errors.
 */
package com.welvenor.android.kerber;

import com.github.jasminb.jsonapi.JSONAPIDocument;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ResourceApiService {

  /**
   * Both registration calls share this path; the body's resource type tells them apart, and each
   * sends a Signed-Request header.
   */
  @POST("user/register")
  rx.Observable<Response<JSONAPIDocument<BaseResource>>> registerUserNative(
      @Header("Authorization") String authorization,
      @Header("Signed-Request") String encryptedParams,
      @Body JSONAPIDocument<RegisterNative> document);

  @POST("user/register")
  rx.Observable<Response<JSONAPIDocument<User>>> registerUserFacebook(
      @Header("Authorization") String authorization,
      @Header("Signed-Request") String encryptedParams,
      @Body JSONAPIDocument<RegisterFacebook> document);

  /**
   * Takes only an Authorization header, with no signed request.
   */
  @POST("auth/password-reset") rx.Observable<Response<JSONAPIDocument<BaseResource>>> resetPassword(
      @Header("Authorization") String authorization,
      @Body JSONAPIDocument<ForgottenPassword> forgottenPassword);

  @POST("user/facebook/fetch-not-connected")
  rx.Observable<Response<JSONAPIDocument<User>>> facebookCheckRegisteredNative(
      @Header("Authorization") String authorization,
      @Body JSONAPIDocument<FacebookNotConnected> facebookNotConnectedDocument);

  @POST("devices") rx.Observable<Response<JSONAPIDocument<Device>>> registerDevice(
      @Header("Authorization") String authorization, @Body JSONAPIDocument<Device> device);

  /**
   * The uuid path segment selects which device gets patched.
   */
  @PATCH("devices/{uuid}") rx.Observable<Response<JSONAPIDocument<Device>>> updateDevice(
      @Path("uuid") String id, @Header("Authorization") String authorization,
      @Body JSONAPIDocument<Device> device);
}
