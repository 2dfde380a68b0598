/*
 * Keeps the signed-in user for the app by pairing the auth service's private session with a User
 * record that is persisted as JSON in tokenStorage and passed to sessionStorage. login and
 * loginWithToken both obtain or set a token. fetchUserInfo then loads the user from resourceApi
 * and stores it through setUser, after which loggedInSubject emits true. Any failure, and any
 * session-expired signal from the auth service, runs logout, which clears the token and replaces
 * the user with an empty User.
 */
package com.welvenor.android.adio.user;

import com.f2prateek.rx.preferences2.Preference;
import com.google.gson.Gson;
import com.welvenor.android.adio.common.RxBus;
import com.welvenor.android.adio.device.DeviceSyncException;
import com.welvenor.android.adio.login.LoginConstants;
import com.welvenor.android.adio.login.LoginException;
import com.welvenor.android.adio.login.LoginResponseType;
import com.welvenor.android.adio.login.LoginResult;
import com.welvenor.android.adio.service.ResourceApi;
import com.welvenor.android.adio.service.auth.Token;
import com.welvenor.android.adio.utils.UiCallback;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class SessionManager {

  private final com.welvenor.android.adio.service.auth.SessionManager authService;
  private final ResourceApi resourceApi;
  private final Gson gson;
  private final Preference<String> tokenStorage;
  private final UiCallback sessionStorage;

  /**
   * A PublishSubject, so subscribers see only login and logout events emitted after they
   * subscribe, never the current state; use isLoggedIn for that.
   */
  private Subject<Boolean> loggedInSubject = PublishSubject.create();

  private User user;
  private RxBus eventBus;

  public SessionManager(com.welvenor.android.adio.service.auth.SessionManager authService,
      ResourceApi resourceApi, Preference<String> tokenStorage, UiCallback sessionStorage,
      RxBus eventBus) {
    this.authService = authService;
    this.resourceApi = resourceApi;
    this.tokenStorage = tokenStorage;
    this.gson = new Gson();
    this.sessionStorage = sessionStorage;
    // Restores the user stored by an earlier setUser; if the stored string is null, Gson returns
    // null, which is why isLoggedIn checks user for null.
    this.user = gson.fromJson(tokenStorage.get(), User.class);
    this.eventBus = eventBus;

    authService.observeSessionExpired()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(expired -> onAuthLost());
  }

  /**
   * Observe login/logout event for loggedIn state
   *
   * @return true on login, false on logout event
   */
  public Observable<Boolean> observeLoggedIn() {
    return loggedInSubject.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Every change goes to memory, then the JSON preference, then the sessionStorage callback, so
   * all three hold the same user.
   */
  public void setUser(User user) {
    this.user = user;
    tokenStorage.set(gson.toJson(user));
    sessionStorage.onResult(user);
  }

  private void clearUser() {
    // Stores an empty User rather than null, so after logout userId is "" and the user checks in
    // isLoggedIn pass; only hasPrivateToken then decides the result.
    setUser(new User());
  }

  public User getUser() {
    return user;
  }

  private void logout() {
    clearAuthToken();
    clearUser();
    sessionStorage.onFinished();
  }

  /**
   * Called on the main thread for the session-expiry signals subscribed in the constructor; the
   * event bus and loggedInSubject are notified only after local state is cleared.
   */
  public void onAuthLost() {
    logout();
    eventBus.post(new LoginConstants());
    loggedInSubject.onNext(false);
  }

  private void clearAuthToken() {
    if (authService.hasPrivateToken()) {
      authService.clearSession();
    }
  }

  public boolean isLoggedIn() {
    return authService.hasPrivateToken() && user != null && user.getUserId() != null;
  }

  public Single<LoginResult> login(String email, String password) {
    return authService.createPrivateSession(email, password)
        .flatMap(token -> {
          return fetchUserInfo();
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .flatMap(user -> {
          loggedInSubject.onNext(true);
          return Single.just(new LoginResult(LoginResponseType.SUCCESS));
        })
        .onErrorReturn(error -> {
          logout();
          // DeviceSyncException and LoginException become LOGIN_ERROR carrying the error message,
          // and any other error becomes COMMUNICATION_ERROR; logout runs first in every case, so
          // no half-created session is left.
          return !(error instanceof DeviceSyncException) && !(error instanceof LoginException) ? new LoginResult(
              LoginResponseType.COMMUNICATION_ERROR)
              : new LoginResult(LoginResponseType.LOGIN_ERROR, error.getMessage());
        });
  }

  public Single<User> loginWithToken(Token token) {
    // The token is set as soon as this method runs, before subscription, so the auth service holds
    // it even if the returned Single is never subscribed.
    authService.setToken(token);
    return fetchUserInfo().doOnSuccess(user -> loggedInSubject.onNext(true))
        .doOnError(error -> logout());
  }

  public Single<User> fetchUserInfo() {
    return resourceApi.getUserInfo()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .map(response -> User.create(response.getData().getId(), response.getData().getAttributes(),
        response.getData().getMeta()))
        .flatMap(user -> {
          setUser(user);
          return Single.just(user);
        });
  }

  public String getUserId() {
    // Returns "-1" when not logged in; when logged in, isLoggedIn has already ensured the id is
    // non-null, so this method never returns null.
    return isLoggedIn() ? getUser().getUserId() : "-1";
  }
}
