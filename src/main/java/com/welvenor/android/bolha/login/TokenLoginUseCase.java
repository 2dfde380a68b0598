package com.welvenor.android.bolha.login;

import com.welvenor.android.adio.common.resources.AnalyticsTracker;
import com.welvenor.android.adio.common.usecase.SingleResultUseCase;
import com.welvenor.android.adio.user.SessionManager;

import io.reactivex.Scheduler;
import io.reactivex.Single;

/**
 * Logs in with a Facebook access token: SocialLogin gets the app token for it, then the session
 * takes that token and loads the user.
 */
class TokenLoginUseCase extends SingleResultUseCase<LoginResult, String> {

    private final SocialLogin socialLogin;
    private final SessionManager sessionManager;
    private final AnalyticsTracker resources;

    TokenLoginUseCase(SocialLogin socialLogin, SessionManager sessionManager, AnalyticsTracker resources,
                      Scheduler subscribeScheduler, Scheduler observeScheduler) {
        super(subscribeScheduler, observeScheduler);
        this.socialLogin = socialLogin;
        this.sessionManager = sessionManager;
        this.resources = resources;
    }

    @Override
    protected Single<LoginResult> buildUseCase(String facebookToken) {
        return socialLogin.loginWithFacebook(facebookToken)
            .flatMap(result -> result.isSuccess()
                ? sessionManager.loginWithToken(result.getResponse()).map(user -> result)
                : Single.just(result))
            .onErrorReturn(throwable -> LoginResult.error(resources.getErrorMessageDefault()));
    }
}
