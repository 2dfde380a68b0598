/*
 * Dagger module for the login graph. It creates SocialAuthService from Retrofit, builds
 * SocialLogin on top of it, and builds three use cases that each get a background and a UI
 * scheduler. It also creates the presenter that combines those use cases with a UrlFactory. No
 * method carries a scope annotation, and DaggerLoginComponent calls provideSocialAuthService
 * twice, so each request builds new objects. Each use case calls getScheduler() once when it is
 * created, so it keeps the schedulers returned at that moment.
 */
package com.welvenor.android.bolha.login;

import com.welvenor.android.adio.common.resources.AnalyticsTracker;
import com.welvenor.android.adio.common.scheduler.SchedulerProvider;
import com.welvenor.android.adio.common.scheduler.UiSchedulerProvider;
import com.welvenor.android.adio.device.DeviceRegistrar;
import com.welvenor.android.adio.login.LoginUseCase;
import com.welvenor.android.adio.service.auth.ErrorResponseParser;
import com.welvenor.android.adio.user.SessionManager;
import com.welvenor.android.bolha.login.api.SocialAuthService;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
class LoginModule {

    /**
     * The AnalyticsTracker passed as sessionStore is where SocialLogin gets its default error
     * message.
     */
    @Provides
    SocialLogin provideSocialLogin(SocialAuthService authService,
                                   ErrorResponseParser authErrorParser,
                                   AnalyticsTracker sessionStore,
                                   String clientId,
                                   DeviceRegistrar deviceRepository) {
        return new SocialLogin(
                authService,
                authErrorParser,
                sessionStore,
                clientId,
                deviceRepository);
    }

    @Provides
    GoogleTokenSource provideGoogleTokenSource() {
        return new GoogleTokenFetcher();
    }

    @Provides
    SocialAuthService provideSocialAuthService(final Retrofit retrofit) {
        return retrofit.create(SocialAuthService.class);
    }

    @Provides
    LoginContract.Presenter provideLoginPresenter(LoginUseCase facebookLoginUseCase,
                                                  TokenLoginUseCase tokenLoginUseCase,
                                                  GoogleLoginUseCase googleLoginUseCase,
                                                  UrlFactory urlFactory) {
        return new LoginPresenter(
                facebookLoginUseCase,
                tokenLoginUseCase,
                googleLoginUseCase,
                urlFactory
        );
    }

    @Provides
    LoginUseCase provideFacebookLoginHandler(SessionManager sessionManager,
                                             SchedulerProvider schedulerProvider,
                                             UiSchedulerProvider uiSchedulerProvider) {
        return new LoginUseCase(sessionManager,
                schedulerProvider.getScheduler(),
                uiSchedulerProvider.getScheduler()
        );
    }

    @Provides
    TokenLoginUseCase provideUserRepository(SocialLogin socialLogin,
                                            SessionManager sessionStore,
                                            AnalyticsTracker deviceInfo,
                                            SchedulerProvider schedulerProvider,
                                            UiSchedulerProvider uiSchedulerProvider) {
        return new TokenLoginUseCase(
                socialLogin,
                sessionStore,
                deviceInfo,
                schedulerProvider.getScheduler(),
                uiSchedulerProvider.getScheduler()
        );
    }

    @Provides
    GoogleLoginUseCase provideGoogleLoginUseCase(SocialAuthService socialAuthService,
                                                 String clientId,
                                                 ErrorResponseParser authErrorParser,
                                                 SessionManager sessionStore,
                                                 AnalyticsTracker deviceInfo,
                                                 DeviceRegistrar deviceRegistry,
                                                 GoogleTokenSource googleTokenSource,
                                                 SchedulerProvider schedulerProvider,
                                                 UiSchedulerProvider uiSchedulerProvider) {

        return new GoogleLoginUseCase(
                socialAuthService,
                clientId,
                authErrorParser,
                sessionStore,
                deviceInfo,
                deviceRegistry,
                googleTokenSource,
                schedulerProvider.getScheduler(),
                uiSchedulerProvider.getScheduler()
        );
    }
}
