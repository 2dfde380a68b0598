package com.welvenor.android.bolha.di2;

import android.content.Context;
import android.webkit.CookieManager;

import com.welvenor.android.adio.service.auth.cookie.CookieDispatcher;
import com.welvenor.android.adio.service.auth.cookie.CookieSource;
import com.welvenor.android.adio.user.SessionManager;
import com.welvenor.android.bolha.data.ServerUrls;
import com.welvenor.android.bolha.data.api.AuthToken;
import com.welvenor.android.bolha.data.policy.TrustedDomainChecker;
import com.welvenor.android.bolha.login.UrlFactory;
import com.welvenor.android.bolha.session.AuthFacade;
import com.welvenor.android.bolha.session.WebCookieStore;

import java.util.concurrent.TimeUnit;

import dagger.Module;
import dagger.Provides;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The app's web session and HTTP bindings.
 */
@Module
public class AppModule2 {

    @Provides
    UrlFactory provideWebViewUrlProvider(ServerUrls serverUrls) {
        return new UrlFactory(serverUrls);
    }

    /**
     * Session cookies are stored in the WebView under the site address.
     */
    @Provides
    WebCookieStore provideCookiesHandler(UrlFactory urlFactory) {
        return new WebCookieStore(HttpUrl.parse(urlFactory.getBaseUrl()), CookieManager.getInstance());
    }

    @Provides
    AuthFacade provideCookiesManager(CookieSource cookieSource, CookieDispatcher cookieDispatcher,
                                     WebCookieStore cookieStore, SessionManager sessionManager) {
        return new AuthFacade(cookieSource, cookieDispatcher, cookieStore, sessionManager);
    }

    @Provides
    TrustedDomainChecker provideSessionStore() {
        return new TrustedDomainChecker();
    }

    @Provides
    OkHttpClient provideOkHttpClient(Context context, HttpLoggingInterceptor loggingInterceptor) {
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .build();
    }

    /**
     * The app API's base address is the value the endpoint settings hold.
     */
    @Provides
    HttpUrl provideBaseUrl(AuthToken apiEnvironment) {
        return HttpUrl.parse(apiEnvironment.getToken());
    }
}
