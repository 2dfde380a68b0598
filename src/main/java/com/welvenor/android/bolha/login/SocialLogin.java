/*
 * Exchanges a Facebook access token for the app's Token through SocialAuthService, then registers
 * the device with the new access token. The result is a Single<LoginResult> that never signals an
 * error, because onErrorReturn turns any failure into an error result. Default error text comes
 * from the AnalyticsTracker held as sessionStore.
 */
package com.welvenor.android.bolha.login;

import com.welvenor.android.adio.common.resources.AnalyticsTracker;
import com.welvenor.android.adio.device.DeviceRegistrar;
import com.welvenor.android.adio.device.SyncResult;
import com.welvenor.android.adio.service.auth.ErrorResponse;
import com.welvenor.android.adio.service.auth.ErrorResponseParser;
import com.welvenor.android.adio.service.auth.Token;
import com.welvenor.android.bolha.login.api.AuthConstants;
import com.welvenor.android.bolha.login.api.LoginProvider;
import com.welvenor.android.bolha.login.api.SocialAuthService;
import android.text.TextUtils;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.Single;

import retrofit2.Response;

public class SocialLogin {

    private final SocialAuthService authService;
    private final ErrorResponseParser authErrorParser;
    private final AnalyticsTracker sessionStore;
    private final String clientId;
    private final DeviceRegistrar deviceRepository;

    public SocialLogin(final SocialAuthService authService,
                       final ErrorResponseParser authErrorParser,
                       final AnalyticsTracker sessionStore,
                       final String clientId,
                       final DeviceRegistrar deviceRepository) {
        this.authService = authService;
        this.authErrorParser = authErrorParser;
        this.sessionStore = sessionStore;
        this.clientId = clientId;
        this.deviceRepository = deviceRepository;
    }

    /**
     * Outcomes: HTTP success and sync success give success(body). HTTP success with a failed sync
     * gives error with the default message. A non-success HTTP response gives invalidToken, with
     * the message from the error body's description or else the default. Any thrown error gives
     * error(throwable message).
     */
    public Single<LoginResult> loginWithFacebook(final String token) {
        return authService.loginWithSocialAccount(
                LoginProvider.FACEBOOK,
                token,
                AuthConstants.ACCESS_TOKEN,
                "ccapiPublic ccapiAccount ccapiAccountInfo ccapiRegisterDevice",
                clientId)
                .flatMap((Function<Response<Token>, SingleSource<LoginResult>>) response -> {
                    if (response.isSuccessful()) {
                        // The device sync uses the access token just returned, so it can only run
                        // after the login response.
                        return deviceRepository.sync(response.body().getAccessToken())
                                .map(syncResult -> {
                                    if (!syncResult.isSuccess()) {
                                        syncResult = new SyncResult();
                                        syncResult.setSuccess(false);
                                    }
                                    return syncResult;
                                })
                                .map(syncResult -> syncResult.isSuccess() ?
                                        LoginResult.success(response.body()) :
                                        LoginResult.error(sessionStore.getErrorMessageDefault()));
                    }

                    // The default message is kept when there is no error body, when the parser
                    // returns null, or when the description is empty.
                    String message = sessionStore.getErrorMessageDefault();

                    if (response.errorBody() != null) {
                        ErrorResponse errorResponse = authErrorParser.parse(response.errorBody());
                        if (errorResponse != null && !TextUtils.isEmpty(errorResponse.getErrorDescription())) {
                            message = errorResponse.getErrorDescription();
                        }
                    }

                    // The Facebook token that was rejected is carried as detail.
                    return Single.just(LoginResult.invalidToken(message, token));
                })
                .onErrorReturn(throwable -> LoginResult.error(throwable.getMessage()));
    }
}
