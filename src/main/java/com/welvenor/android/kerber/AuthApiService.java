/*
 * Retrofit definition of the token endpoint calls, resolved against the auth base URL; each caller
 * supplies the Authorization header value itself, and responses come back as untyped objects
 * parsed by Gson.
 */
package com.welvenor.android.kerber;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

interface AuthApiService {
    /**
     * Password grant, with username, password and scope sent as form fields.
     */
    @FormUrlEncoded @POST("token") Call<Object> login(@Field("grant_type") String grantType,
        @Field("username") String login, @Field("password") String password,
        @Field("scope") String scope, @Header("Authorization") String authorization);

    @FormUrlEncoded @POST("token")
    Call<Object> clientAuthorization(@Field("grant_type") String grantType,
        @Field("scope") String clientCredentials, @Header("Authorization") String basicToken);

    @FormUrlEncoded @POST("token")
    Call<Object> connectFacebookWithNjuskalo(@Field("grant_type") String passwordGrantType,
        @Field("username") String email, @Field("password") String password,
        @Field("scope") String scope,
        @Field("facebook_access_token") String facebookAccessToken,
        @Header("Authorization") String clientAuthorizationToken);

    /**
     * Unlike the other calls, this one posts a Gson-serialized body to token/facebook instead of
     * form fields.
     */
    @POST("token/facebook") Call<Object> facebookLogin(@Header("Authorization") String value,
        @Body FacebookLoginBody body);
}
