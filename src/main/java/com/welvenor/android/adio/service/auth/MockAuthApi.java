/*
 * Stands in for AuthApi using Retrofit's mock support: each call asks MockDataProvider for a
 * canned token and has the BehaviorDelegate wrap it, so replies follow the network behavior
 * configured on the MockRetrofit.
 */
package com.welvenor.android.adio.service.auth;

import io.reactivex.Single;

import com.welvenor.android.adio.service.mock.MockDataProvider;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Field;
import retrofit2.http.Header;
import retrofit2.mock.BehaviorDelegate;
import retrofit2.mock.MockRetrofit;

public class MockAuthApi implements AuthApi {

    private final BehaviorDelegate<AuthApi> delegate;
    private final MockDataProvider mockDataProvider;

    public MockAuthApi(MockRetrofit retrofit) {
        this.delegate = retrofit.create(AuthApi.class);
        this.mockDataProvider = new MockDataProvider();
    }

    /**
     * Returns a proxy of AuthApi that answers with the given object as a successful body; calling
     * the matching method on it yields the declared Single type.
     */
    private AuthApi withResponse(Object response) {
        return delegate.returningResponse(response);
    }

    @Override
    public Single<Result<Token>> authenticateClient(
        @Field("grant_type") String grantType,
        @Field("scope") String scope,
        @Header("Authorization") String authorizationHeader) {
        return withResponse(mockDataProvider.mockAccessToken())
            .authenticateClient(grantType, scope, authorizationHeader);
    }

    @Override
    public Single<Response<Token>> authenticateUser(
        @Field("grant_type") String grantType,
        @Field("username") String username,
        @Field("password") String password,
        @Field("scope") String scope,
        @Header("Authorization") String authorizationHeader) {
        // Login and refresh both reply with mockTokenWithRefresh, while client login uses
        // mockAccessToken; the reply is chosen without looking at the credentials passed in.
        return withResponse(mockDataProvider.mockTokenWithRefresh())
            .authenticateUser(grantType, username, password, scope, authorizationHeader);
    }

    @Override
    public Single<Result<Token>> refreshToken(
        @Field("grant_type") String grantType,
        @Field("refresh_token") String refreshToken,
        @Header("Authorization") String authorizationHeader) {
        return withResponse(mockDataProvider.mockTokenWithRefresh())
            .refreshToken(grantType, refreshToken, authorizationHeader);
    }
}
