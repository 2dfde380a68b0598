package com.welvenor.android.bolha.login.api;

import com.welvenor.android.adio.service.auth.Token;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Exchanges a Facebook or Google token for the app's OAuth token, on the SDK's auth server.
 */
public interface SocialAuthService {

    @FormUrlEncoded
    @POST("token")
    Single<Response<Token>> loginWithSocialAccount(
        @Field("grant_type") LoginProvider provider,
        @Field("token") String token,
        @Field("token_type") String tokenType,
        @Field("scope") String scope,
        @Field("client_id") String clientId
    );
}
