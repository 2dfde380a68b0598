/*
 * Holds the current access token, saves it as JSON in a preference and announces each change on
 * tokenSubject. ensureSession either refreshes a private (user) token or obtains a public (client)
 * token, and both login paths keep a new token only after DeviceRegistrar has synced with it. A
 * failed refresh or public login comes back as false rather than as an error, which lets
 * TokenAuthenticator decide to invalidate the session. A session-expiry notice goes out only when
 * a private token is dropped.
 */
package com.welvenor.android.adio.service.auth;

import android.content.res.Resources;

import com.welvenor.android.adio.R;
import com.welvenor.android.adio.common.rx.NoOpSingleObserver;
import com.welvenor.android.adio.device.DeviceRegistrar;
import com.welvenor.android.adio.device.DeviceSyncException;
import com.welvenor.android.adio.device.SyncResult;
import com.welvenor.android.adio.login.LoginException;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

public class SessionManager {

    private final AuthApi authApi;
    private final DeviceRegistrar deviceSyncManager;
    private final com.f2prateek.rx.preferences2.Preference<String> tokenPreference;
    private final Resources resources;
    private final com.google.gson.Gson gson;
    private final String authorizationHeader;
    private final ErrorResponseParser errorParser;

    /**
     * Read from the preference in the constructor and may be null, which hasPublicToken and
     * hasPrivateToken allow for; callers of getToken check hasToken first.
     */
    private Token token;
    /**
     * A PublishSubject, so observers receive only tokens set after they subscribe, never the
     * current one.
     */
    private Subject<Token> tokenSubject = PublishSubject.create();
    private Subject<SessionExpiredEvent> sessionSubject = PublishSubject.create();
    private Subject<SessionRefreshedEvent> refreshSubject =
        PublishSubject.create();

    public SessionManager(AuthApi authApi, DeviceRegistrar deviceSyncManager,
                          com.f2prateek.rx.preferences2.Preference<String> tokenPreference,
                          Resources resources, String authorizationHeader, ErrorResponseParser errorParser) {
        this.authApi = authApi;
        this.deviceSyncManager = deviceSyncManager;
        this.tokenPreference = tokenPreference;
        this.resources = resources;
        this.gson = new com.google.gson.Gson();
        // Restores the token that setToken saved; Gson maps it through the SerializedName keys
        // declared on Token.
        this.token = gson.fromJson(tokenPreference.get(), Token.class);
        this.authorizationHeader = authorizationHeader;
        this.errorParser = errorParser;
        // Must stay last: syncDevice may call ensureSession, which reads token, authApi and
        // authorizationHeader, so those fields are assigned first.
        syncDevice();
    }

    /**
     * subscribeOn affects only the subscription; values are delivered on the main thread whatever
     * thread called setToken.
     */
    public Observable<Token> observeToken() {
        return tokenSubject.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Saves to the preference, then sets the field, then emits, so a subscriber that calls
     * getToken during onNext already sees the new token.
     */
    public void setToken(Token token) {
        tokenPreference.set(gson.toJson(token));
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

    public Observable<SessionExpiredEvent> observeSessionExpired() {
        return sessionSubject;
    }

    public void invalidateSession() {
        // Taken before setToken replaces the token, because it must describe the session that is
        // being dropped.
        boolean notifyExpired = hasPrivateToken();
        setToken(new Token());

        if (notifyExpired) {
            sessionSubject.onNext(new SessionExpiredEvent());
        }
    }

    /**
     * Replaces the token as invalidateSession does, but never emits a SessionExpiredEvent.
     */
    public void clearSession() {
        setToken(new Token());
    }

    public void ensureSessionAsync() {
        ensureSession()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(new NoOpSingleObserver());
    }

    /**
     * A null token or a client token both lead to a new public session; only a token holding both
     * an access and a refresh string is refreshed. Emits true only when a new token has been
     * stored.
     */
    public Single<Boolean> ensureSession() {
        if (hasPrivateToken()) {
            return refreshPrivateToken();
        } else {
            return createPublicSession();
        }
    }

    /**
     * Password login that requests the account scopes. Emits the new token, fails with
     * DeviceSyncException when the device sync does not succeed, or fails with LoginException on
     * an HTTP error status. A network failure ends the Single with the transport error, because
     * authenticateUser is not wrapped in Result.
     */
    public Single<Token> createPrivateSession(String username, String password) {
        return authApi.authenticateUser(
            "password", username, password,
            "ccapiPublic ccapiAccount ccapiAccountInfo ccapiRegisterDevice",
            authorizationHeader).flatMap((io.reactivex.functions.Function<Response<Token>, SingleSource<? extends Token>>) response -> {
            final Token newToken = response.body();
            final Single<Token> observable;

            if (response.isSuccessful()) {
                // blockingGet waits inside flatMap, so the token is stored only after the sync has
                // reported success.
                final SyncResult syncResult = deviceSyncManager
                    .sync(newToken.getAccessToken())
                    .blockingGet();
                if (syncResult.isSuccess()) {
                    setToken(newToken);
                    timber.log.Timber.d(
                        "Private session created successfully");
                    observable = Single.just(newToken);
                } else {
                    observable =
                        Single.error(new DeviceSyncException(syncResult.getErrorMessage()));
                }
            } else {
                final ErrorResponse errorResponse =
                    errorParser.parse(response.errorBody());
                // Example: on a 400 whose body converts, the user sees its error_description; if
                // the converter throws, errorResponse is null and the default string resource is
                // used.
                final String errorMessage =
                    (errorResponse == null)
                        ? resources.getString(R.string.adio_error_message_default)
                        : errorResponse.getErrorDescription();

                observable = Single.error(new LoginException(errorMessage));
            }
            return observable;
        });
    }

    /**
     * Runs at construction and on demand, and does nothing unless DeviceRegistrar reports a newer
     * version. The session is ensured first so that the sync uses a current access token.
     */
    public void syncDevice() {
        if (deviceSyncManager.hasNewerVersion()) {
            ensureSession()
                .flatMap((io.reactivex.functions.Function<Boolean, SingleSource<SyncResult>>) ensured -> {
                    final Single<SyncResult> observable;
                    if (ensured) {
                        observable =
                            deviceSyncManager.sync(getToken().getAccessToken());
                    } else {
                        // A failed SyncResult instead of an error lets onSuccess be the one place
                        // that logs an unensured session, as a false result.
                        final SyncResult result = new SyncResult();
                        result.setSuccess(false);
                        observable = Single.just(result);
                    }
                    return observable;
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<SyncResult>() {
                    @Override
                    public void onSuccess(SyncResult syncResult) {
                        logSyncResult(syncResult);
                    }

                    private void logSyncResult(SyncResult result) {
                        timber.log.Timber.d("Device sync finished with result: %s",
                            result.isSuccess());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        timber.log.Timber.w("Device sync failed: %s", throwable.getMessage());
                    }
                });
        }
    }

    /**
     * Reads token.getRefreshToken with no null check, so callers first confirm hasPrivateToken, as
     * ensureSession does.
     */
    private Single<Boolean> refreshPrivateToken() {
        timber.log.Timber.d("Refreshing private token");


        return authApi.refreshToken("refresh_token", token.getRefreshToken(), authorizationHeader)
            .map(loginResult -> {
                boolean refreshSuccess;
                // isError is checked first because a Result that holds a network failure has no
                // response; a null body also counts as failure.
                if (!loginResult.isError() && loginResult.response().isSuccessful() &&
                    loginResult.response().body() != null
                ) {

                    final Token newToken = loginResult.response().body();

                    timber.log.Timber.d("Refreshing private token success");
                    setToken(newToken);
                    refreshSubject.onNext(new SessionRefreshedEvent());
                    refreshSuccess = true;
                } else {
                    timber.log.Timber.e("Refreshing private token failed with result: %s",
                        loginResult.toString());
                    refreshSuccess = false;
                }

                return refreshSuccess;
            });
    }

    /**
     * Client-credentials login with the public scope only. Emits true only when a token came back
     * and the device synced with it; in every other case the previous token stays in place.
     */
    private Single<Boolean> createPublicSession() {
        return authApi.authenticateClient("client_credentials", "ccapiPublic",
            authorizationHeader).map(loginResult -> {
            boolean success;
            if (isResponseSuccessful(loginResult)) {
                final String accessToken = loginResult.response().body().getAccessToken();
                // Blocks inside map until the sync finishes, so the emitted Boolean already
                // reflects the sync outcome.
                final SyncResult syncResult =
                    deviceSyncManager.sync(accessToken).blockingGet();
                if (syncResult.isSuccess()) {
                    setToken(loginResult.response().body());
                    timber.log.Timber.d(
                        "Session(public) created successfully");
                }
                success = syncResult.isSuccess();
            } else {
                timber.log.Timber.d("Creating session(public) failed with result: %s",
                    loginResult.toString());
                success = false;
            }

            return success;
        });
    }

    private boolean isResponseSuccessful(Result<Token> loginResult) {
        return !loginResult.isError() && loginResult.response().isSuccessful() &&
            loginResult.response().body() != null;
    }


    /**
     * Marker emitted by invalidateSession; it carries no data.
     */
    public static class SessionExpiredEvent {
    }

    public static class SessionRefreshedEvent {
    }
}
