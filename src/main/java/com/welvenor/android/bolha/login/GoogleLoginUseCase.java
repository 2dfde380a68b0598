package com.welvenor.android.bolha.login;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.welvenor.android.adio.common.resources.AnalyticsTracker;
import com.welvenor.android.adio.common.usecase.SingleResultUseCase;
import com.welvenor.android.adio.device.DeviceRegistrar;
import com.welvenor.android.adio.service.auth.ErrorResponse;
import com.welvenor.android.adio.service.auth.ErrorResponseParser;
import com.welvenor.android.adio.service.auth.Token;
import com.welvenor.android.adio.user.SessionManager;
import com.welvenor.android.adio.utils.StringUtils;
import com.welvenor.android.bolha.login.api.AuthConstants;
import com.welvenor.android.bolha.login.api.LoginProvider;
import com.welvenor.android.bolha.login.api.SocialAuthService;

import io.reactivex.Scheduler;
import io.reactivex.Single;

import retrofit2.Response;

/**
 * Logs in with a signed-in Google account: its token is exchanged for the app token, the device
 * is registered with it, then the session takes the token and loads the user. A token the server
 * refuses gives ERROR_INVALID_TOKEN with the Google token as detail.
 */
class GoogleLoginUseCase extends SingleResultUseCase<LoginResult, GoogleSignInAccount> {

    private static final String SCOPE = "ccapiPublic ccapiAccount ccapiAccountInfo ccapiRegisterDevice";

    private final SocialAuthService socialAuthService;
    private final String clientId;
    private final ErrorResponseParser authErrorParser;
    private final SessionManager sessionManager;
    private final AnalyticsTracker resources;
    private final DeviceRegistrar deviceRegistrar;
    private final GoogleTokenSource googleTokenSource;

    GoogleLoginUseCase(SocialAuthService socialAuthService, String clientId, ErrorResponseParser authErrorParser,
                       SessionManager sessionManager, AnalyticsTracker resources, DeviceRegistrar deviceRegistrar,
                       GoogleTokenSource googleTokenSource, Scheduler subscribeScheduler,
                       Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        this.socialAuthService = socialAuthService;
        this.clientId = clientId;
        this.authErrorParser = authErrorParser;
        this.sessionManager = sessionManager;
        this.resources = resources;
        this.deviceRegistrar = deviceRegistrar;
        this.googleTokenSource = googleTokenSource;
    }

    @Override
    protected Single<LoginResult> buildUseCase(GoogleSignInAccount account) {
        return Single.fromCallable(() -> googleTokenSource.fetchToken(account).toBlocking().first())
            .flatMap(googleToken -> socialAuthService.loginWithSocialAccount(LoginProvider.GOOGLE, googleToken,
                    AuthConstants.ACCESS_TOKEN, SCOPE, clientId)
                .flatMap(response -> response.isSuccessful()
                    ? loginWithToken(response.body())
                    : Single.just(LoginResult.invalidToken(errorMessage(response), googleToken))))
            .onErrorReturn(throwable -> LoginResult.error(throwable.getMessage()));
    }

    private Single<LoginResult> loginWithToken(Token token) {
        return deviceRegistrar.sync(token.getAccessToken())
            .flatMap(syncResult -> syncResult.isSuccess()
                ? sessionManager.loginWithToken(token).map(user -> LoginResult.success(token))
                : Single.just(LoginResult.error(resources.getErrorMessageDefault())));
    }

    private String errorMessage(Response<Token> response) {
        String message = resources.getErrorMessageDefault();
        if (response.errorBody() != null) {
            ErrorResponse errorResponse = authErrorParser.parse(response.errorBody());
            if (errorResponse != null && !StringUtils.isBlank(errorResponse.getErrorDescription())) {
                message = errorResponse.getErrorDescription();
            }
        }
        return message;
    }
}
