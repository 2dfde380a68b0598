package com.welvenor.android.adio.service.auth;

import android.content.res.Resources;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.common.rx.NoOpSingleObserver;
import com.welvenor.android.adio.device.DeviceRegistrar;
import com.welvenor.android.adio.device.DeviceSyncException;
import com.welvenor.android.adio.device.SyncResult;
import com.welvenor.android.adio.login.LoginException;

import io.reactivex.aa;
import io.reactivex.o;
import io.reactivex.w;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

/**
 * Holds the current token and persists it as JSON in tokenPreference. It creates, refreshes and
 * drops client and private sessions, and its subjects publish token changes, expiry and refresh.
 */
public class SessionManager {

    private final AuthApi authApi;
    private final DeviceRegistrar deviceSyncManager;
    private final com.d.a.a.e_2<String> tokenPreference;
    private final Resources resources;
    private final com.google.gson.f_2 gson;
    private final String authorizationHeader;
    private final ErrorResponseParser errorParser;

    private Token token;
    private io.reactivex.j.d_2<Token> tokenSubject = io.reactivex.j.b_2.a();
    private io.reactivex.j.d_2<SessionExpiredEvent> sessionSubject = io.reactivex.j.b_2.a();
    private io.reactivex.j.d_2<SessionRefreshedEvent> refreshSubject =
        io.reactivex.j.b_2.a();

    public SessionManager(AuthApi authApi, DeviceRegistrar deviceSyncManager,
                          com.d.a.a.e_2<String> tokenPreference,
                          Resources resources, String authorizationHeader, ErrorResponseParser errorParser) {
        this.authApi = authApi;
        this.deviceSyncManager = deviceSyncManager;
        this.tokenPreference = tokenPreference;
        this.resources = resources;
        this.gson = new com.google.gson.f_2();
        // The restored token may be null. All has*Token checks test for null before using it.
        this.token = gson.a(tokenPreference.a(), Token.class);
        this.authorizationHeader = authorizationHeader;
        this.errorParser = errorParser;
        // Construction can start network calls, because syncDevice() may call ensureSession().
        syncDevice();
    }

    public o<Token> observeToken() {
        return tokenSubject.subscribeOn(io.reactivex.i.a_2.b())
            .observeOn(io.reactivex.a.b.a_2.a());
    }

    /**
     * Persists the token first, then updates memory and notifies observers. Every token change in
     * this class goes through here.
     */
    public void setToken(Token token) {
        tokenPreference.a(gson.a(token));
        this.token = token;
        tokenSubject.onNext(token);
    }

    public Token getToken() {
        return token;
    }

    private boolean hasPublicToken() {
        return token != null && token.isClientToken();
    }

    public boolean hasPrivateToken() {
        return token != null && token.isPrivateToken();
    }

    public boolean hasToken() {
        return hasPublicToken() || hasPrivateToken();
    }

    public o<SessionExpiredEvent> observeSessionExpired() {
        return sessionSubject;
    }

    /**
     * Replaces the token with an empty one. Only losing a private token emits a session-expired
     * event, so dropping a client token is silent.
     */
    public void invalidateSession() {
        boolean notifyExpired = hasPrivateToken();
        setToken(new Token());

        if (notifyExpired) {
            sessionSubject.onNext(new SessionExpiredEvent());
        }
    }

    /**
     * Same reset as invalidateSession(), but it never emits a session-expired event.
     */
    public void clearSession() {
        setToken(new Token());
    }

    /**
     * The outcome is discarded by a no-op observer, so any failure here goes unreported.
     */
    public void ensureSessionAsync() {
        ensureSession()
            .b(io.reactivex.i.a_2.b())
            .a(new NoOpSingleObserver());
    }

    /**
     * Holding a refresh token leads to a refresh. No token, or a client token, leads to a new
     * client-credentials login. A refused or failed call gives false, not an error.
     */
    public w<Boolean> ensureSession() {
        if (hasPrivateToken()) {
            return refreshPrivateToken();
        } else {
            return createPublicSession();
        }
    }

    /**
     * Logs in with username and password. The new token is stored only after the device sync with
     * its access token succeeds. Otherwise a DeviceSyncException or LoginException is produced in
     * place of a token.
     */
    public w<Token> createPrivateSession(String username, String password) {
        return authApi.authenticateUser(
            "password", username, password,
            "ccapiPublic ccapiAccount ccapiAccountInfo ccapiRegisterDevice",
            authorizationHeader).a((io.reactivex.c.g<Response<Token>, aa<? extends Token>>) response -> {
            final Token newToken = response.body();
            final w<Token> observable;

            if (response.isSuccessful()) {
                // The sync result is checked before setToken, so a failed sync leaves the previous
                // token in place.
                final SyncResult syncResult = deviceSyncManager
                    .sync(newToken.getAccessToken())
                    .a();
                if (syncResult.isSuccess()) {
                    setToken(newToken);
                    f.a.a_2.a(
                        "Private session created successfully");
                    observable = w.a(newToken);
                } else {
                    observable =
                        w.a(new DeviceSyncException(syncResult.getErrorMessage()));
                }
            } else {
                final ErrorResponse errorResponse =
                    errorParser.parse(response.errorBody());
                // Falls back to the default message when the body cannot be parsed. A parsed body
                // may still carry a null description.
                final String errorMessage =
                    (errorResponse == null)
                        ? resources.getString(R.string.adio_error_message_default)
                        : errorResponse.getErrorDescription();

                observable = w.a(new LoginException(errorMessage));
            }
            return observable;
        });
    }

    /**
     * Runs only when the registrar reports a newer version: it ensures a session, then syncs with
     * that session's access token. Both outcomes are only logged.
     */
    public void syncDevice() {
        if (deviceSyncManager.hasNewerVersion()) {
            ensureSession()
                .a((io.reactivex.c.g<Boolean, aa<SyncResult>>) ensured -> {
                    final w<SyncResult> observable;
                    if (ensured) {
                        // Reads the token that ensureSession just stored.
                        observable =
                            deviceSyncManager.sync(getToken().getAccessToken());
                    } else {
                        final SyncResult result = new SyncResult();
                        result.setSuccess(false);
                        // A failed ensure becomes an unsuccessful SyncResult, not an error.
                        observable = w.a(result);
                    }
                    return observable;
                })
                .b(io.reactivex.i.a_2.d())
                .a(io.reactivex.a.b.a_2.a())
                .a(new io.reactivex.f.e_2<SyncResult>() {
                    @Override
                    public void onSuccess(SyncResult syncResult) {
                        logSyncResult(syncResult);
                    }

                    private void logSyncResult(SyncResult result) {
                        f.a.a_2.a("Device sync finished with result: %s",
                            result.isSuccess());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        f.a.a_2.c("Device sync failed: %s", throwable.getMessage());
                    }
                });
        }
    }

    /**
     * Called only when hasPrivateToken() is true, so token is non-null and its refresh token is
     * non-blank.
     */
    private w<Boolean> refreshPrivateToken() {
        f.a.a_2.a("Refreshing private token");


        return authApi.refreshToken("refresh_token", token.getRefreshToken(), authorizationHeader)
            .c(loginResult -> {
                boolean refreshSuccess;
                // Transport errors, non-2xx codes and empty bodies all count as failure and give
                // false.
                if (!loginResult.isError() && loginResult.response().isSuccessful() &&
                    loginResult.response().body() != null
                ) {

                    final Token newToken = loginResult.response().body();

                    f.a.a_2.a("Refreshing private token success");
                    setToken(newToken);
                    // The refresh event fires only after the new token is stored.
                    refreshSubject.onNext(new SessionRefreshedEvent());
                    refreshSuccess = true;
                } else {
                    f.a.a_2.d("Refreshing private token failed with result: %s",
                        loginResult.toString());
                    refreshSuccess = false;
                }

                return refreshSuccess;
            });
    }

    /**
     * Client-credentials login with public scope. As with the private login, the token is kept
     * only if the device sync succeeds.
     */
    private w<Boolean> createPublicSession() {
        return authApi.authenticateClient("client_credentials", "ccapiPublic",
            authorizationHeader).c(loginResult -> {
            boolean success;
            if (isResponseSuccessful(loginResult)) {
                final String accessToken = loginResult.response().body().getAccessToken();
                final SyncResult syncResult =
                    deviceSyncManager.sync(accessToken).a();
                if (syncResult.isSuccess()) {
                    setToken(loginResult.response().body());
                    f.a.a_2.a(
                        "Session(public) created successfully");
                }
                // A token can arrive while sync still fails. The result is then false and the
                // previous token stays.
                success = syncResult.isSuccess();
            } else {
                f.a.a_2.a("Creating session(public) failed with result: %s",
                    loginResult.toString());
                success = false;
            }

            return success;
        });
    }

    /**
     * Same checks as the refresh path: no error, a 2xx status and a non-null body.
     */
    private boolean isResponseSuccessful(Result<Token> loginResult) {
        return !loginResult.isError() && loginResult.response().isSuccessful() &&
            loginResult.response().body() != null;
    }


    /**
     * Marker events without fields. Only their arrival matters.
     */
    public static class SessionExpiredEvent {
    }

    public static class SessionRefreshedEvent {
    }
}
