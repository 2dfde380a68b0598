/*
 * Declares three form posts to the relative "token" path, which SessionManager uses for password
 * login, client-credentials login and token refresh.
 */
package com.welvenor.android.adio.service.auth;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface AuthApi {


    /**
     * Wrapped in Response, so an HTTP error status still arrives as a value with an error body,
     * while a network failure ends the Single with an error.
     */
    @FormUrlEncoded
    @POST("token")
    Single<Response<Token>> authenticateUser(
        @Field("grant_type") String grantType,
        @Field("username") String username,
        @Field("password") String password,
        @Field("scope") String scope,
        @Header("Authorization") String authorizationHeader);

    /**
     * Wrapped in Result, so a network failure also arrives as a value marked by isError instead of
     * failing the Single.
     */
    @FormUrlEncoded
    @POST("token")
    Single<Result<Token>> authenticateClient(
        @Field("grant_type") String grantType,
        @Field("scope") String scope,
        @Header("Authorization") String authorizationHeader);

    @FormUrlEncoded
    @POST("token")
    Single<Result<Token>> refreshToken(
        @Field("grant_type") String grantType,
        @Field("refresh_token") String refreshToken,
        @Header("Authorization") String authorizationHeader);

}
