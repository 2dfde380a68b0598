/*
 * Checks the SDK's session handling against a MockWebServer whose dispatcher imitates the real
 * API: OAuth tokens with Basic client auth, device registration, user/me and cookie-from-token.
 * setUp starts the server and the SDK, then waits for the guest token. Each test drives login or
 * fetchUserInfo and reads the call log that answer() writes. The sets, flags and token counter
 * below are shared between the test thread and the server's threads. Tokens are numbered in issue
 * order, so the start-up guest gets client-1, the first login user-2 and the next refresh user-3.
 */
package com.welvenor.android.adio.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;
import android.webkit.CookieManager;

import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.TestSdk;
import com.welvenor.android.adio.login.LoginResponseType;
import com.welvenor.android.adio.login.LoginResult;
import com.welvenor.android.bolha.session.AuthFacade;
import com.welvenor.android.bolha.session.WebCookieStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Sessions against a server that answers as the real one: tokens, devices, user/me, cookie-from-token. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionManagerTest {
    /**
     * The only client Authorization header token() accepts; any other header gets a 401
     * invalid_client before the grant type is even read.
     */
    private static final String BASIC = "Basic " + okio.ByteString.encodeUtf8("bolha-android:secret").base64();
    private final MockWebServer server = new MockWebServer();
    /**
     * One entry per answered request in the form "METHOD path Authorization status", for example
     * "PATCH /1.0.0/devices/device-1 Bearer client-1 404". It is synchronized because the server's
     * threads add entries while the test thread reads them.
     */
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    /**
     * Device ids that a call has registered; a PATCH on an id answers 404 until a POST or another
     * successful device call has added it.
     */
    private final Set<String> devices = Collections.synchronizedSet(new HashSet<>());
    /**
     * Access tokens that get a 401 on every request except the token endpoint, so the client is
     * made to refresh.
     */
    private final Set<String> expired = Collections.synchronizedSet(new HashSet<>());
    /**
     * When left at 0, device calls follow the register/known/unknown rules; any other value is
     * forced as the status of every device call, for example 403 for a blacklisted device.
     */
    private volatile int deviceStatus = 0;
    /**
     * When set, refresh_token grants fall through to the 400 invalid_grant answer.
     */
    private volatile boolean refreshRefused;
    /**
     * Shared counter for client and user tokens; it is only changed inside the synchronized
     * token().
     */
    private int issued;

    /**
     * The order matters: the dispatcher must be set before start(), and ANDROID_ID is set before
     * the SDK starts, because the device paths the tests expect carry "device-1".
     */
    @Before public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        TestSdk.start(server.url("/").toString(), false);
        // The first start opens a guest session and registers the device.
        TestSdk.waitFor(AppComponent.getComponent().getAuthSessionManager()::hasToken);
    }

    @After public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * The guest token first finds the device unknown (PATCH 404) and then registers it (POST 201).
     * After login the same PATCH succeeds with user-2, because the POST put device-1 into devices.
     */
    @Test public void guestAndPasswordSessionsRegisterTheDeviceHandTheCookieToTheWebViewAndOutliveARestart() {
        assertEquals("client-1", AppComponent.getComponent().getAuthSessionManager().getToken().getAccessToken());
        assertTrue(calls.contains("PATCH /1.0.0/devices/device-1 Bearer client-1 404"));
        assertTrue(calls.contains("POST /1.0.0/devices Bearer client-1 201"));

        login("demo", "demo1234");
        SessionManager session = AppComponent.getComponent().getSessionManager();
        assertTrue(calls.contains("PATCH /1.0.0/devices/device-1 Bearer user-2 200"));

        String base = server.url("/").toString();
        AuthFacade web = new AuthFacade(AppComponent.getComponent().getCookieSource(), AppComponent.getComponent().getCookieDispatcher(),
            new WebCookieStore(HttpUrl.parse(base), CookieManager.getInstance()), session);
        web.clearRemoteSession().blockingAwait();
        // Only cookie-from-token called with bearer user-2 produces this value, so the WebView's
        // cookie jar was filled from the logged-in token.
        assertEquals("bolha_session=cookie-user-2", CookieManager.getInstance().getCookie(base));

        // The next start of the app finds the session where it was left.
        TestSdk.start(base, false);
        assertTrue(AppComponent.getComponent().getSessionManager().isLoggedIn());
        assertEquals("demo", AppComponent.getComponent().getSessionManager().getUserId());
    }

    /**
     * The wrong password falls through to the 400 answer, and its error_description becomes the
     * result's message. The guest session stays, and user/me is never called.
     */
    @Test public void refusedLoginGivesTheServersMessageAndKeepsTheGuest() {
        LoginResult result = login("demo", "wrong");
        assertEquals(LoginResponseType.LOGIN_ERROR, result.getResponse());
        assertEquals("Wrong user name or password.", result.getMessage());
        assertFalse(AppComponent.getComponent().getSessionManager().isLoggedIn());
        assertFalse(calls.toString().contains("user/me"));
    }

    @Test public void blacklistedDeviceRefusesTheLoginAndTellsTheUser() {
        // Start-up has already registered the device with status 0, so only the device calls made
        // after the login are refused with the "Device blacklisted" detail.
        deviceStatus = 403;
        LoginResult result = login("demo", "demo1234");
        assertEquals(LoginResponseType.LOGIN_ERROR, result.getResponse());
        assertEquals("Device blacklisted", result.getMessage());
        assertFalse(AppComponent.getComponent().getAuthSessionManager().hasPrivateToken());
        // The toast comes asynchronously, so the test pumps until one exists before comparing its
        // text.
        TestSdk.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.adio_global_error_message_device_blacklisted),
            ShadowToast.getTextOfLatestToast());
    }

    @Test public void expiredTokenIsRefreshedAndTheCallRepeated() {
        login("demo", "demo1234");
        // The login gave user-2 (client-1 was the guest). Expiring it makes the first user/me
        // return 401; the refresh then issues user-3, and the repeated call succeeds with that
        // token.
        expired.add("user-2");
        SessionManager session = AppComponent.getComponent().getSessionManager();
        AtomicReference<Object> user = new AtomicReference<>();
        // Both the success and the error go into the same reference, so the wait ends either way.
        // On an error the cast below fails the test.
        session.fetchUserInfo().subscribe(user::set, user::set);
        TestSdk.waitFor(() -> user.get() != null);
        assertEquals("demo", ((User) user.get()).getUserId());
        assertTrue(calls.contains("GET /1.0.0/user/me Bearer user-3 200"));
        assertEquals("user-3", AppComponent.getComponent().getAuthSessionManager().getToken().getAccessToken());
        assertTrue(session.isLoggedIn());
    }

    @Test public void aCallRefusedAfterEachRefreshIsRetriedTwiceOnly() {
        login("demo", "demo1234");
        // Expires user-1 through user-9, so each token a refresh issues (user-3, user-4, ...) is
        // refused too.
        for (int i = 1; i < 10; i++) {
            expired.add("user-" + i);
        }
        AtomicReference<Object> result = new AtomicReference<>();
        AppComponent.getComponent().getSessionManager().fetchUserInfo().subscribe(result::set, result::set);
        TestSdk.waitFor(() -> result.get() != null);
        assertTrue(result.get() instanceof Throwable);
        // Three 401s on user/me means the first call plus two retries; after that the error
        // reaches the subscriber.
        assertEquals(3, calls.stream().filter(call -> call.startsWith("GET /1.0.0/user/me") && call.endsWith(" 401")).count());
    }

    @Test public void refusedRefreshLogsTheUserOut() {
        login("demo", "demo1234");
        expired.add("user-2");
        refreshRefused = true;
        SessionManager session = AppComponent.getComponent().getSessionManager();
        AtomicReference<Boolean> loggedIn = new AtomicReference<>();
        // Subscribed before the call, so the logout caused by the refused refresh is observed. The
        // wait ends on the first value delivered, and that value must be false.
        session.observeLoggedIn().subscribe(loggedIn::set);
        session.fetchUserInfo().subscribe(u -> { }, e -> { });
        TestSdk.waitFor(() -> loggedIn.get() != null);
        assertFalse(loggedIn.get());
        assertFalse(session.isLoggedIn());
        // After the logout the user id is reported as "-1".
        assertEquals("-1", session.getUserId());
    }

    /**
     * Subscribes to the login and pumps through TestSdk.waitFor until a result arrives; the
     * subscription has no error handler.
     */
    private LoginResult login(String user, String password) {
        AtomicReference<LoginResult> result = new AtomicReference<>();
        AppComponent.getComponent().getSessionManager().login(user, password).subscribe(result::set);
        TestSdk.waitFor(() -> result.get() != null);
        return result.get();
    }

    /** The server: OAuth tokens (Basic client auth), devices (404 until registered), user/me and cookie-from-token (bearer). */
    private MockResponse answer(RecordedRequest request) {
        // A missing header becomes the string "null", so the lookups below cannot throw. A Basic
        // header stays unchanged and never matches a user- token or an expired token.
        String bearer = String.valueOf(request.getHeader("Authorization")).replace("Bearer ", "");
        MockResponse response;
        // The token endpoint is checked first, so an expired access token never blocks a refresh.
        // The form body is read as the query of a dummy URL so that HttpUrl decodes the fields.
        if (request.getPath().equals("/1.0.0/token")) {
            response = token(HttpUrl.parse("http://x/?" + request.getBody().readUtf8()), request.getHeader("Authorization"));
        } else if (expired.contains(bearer)) {
            response = new MockResponse().setResponseCode(401);
        } else if (request.getPath().startsWith("/1.0.0/devices")) {
            // Removes the 15-character "/1.0.0/devices/" prefix to get the id; a POST to the
            // collection is taken to be device-1.
            String id = request.getPath().startsWith("/1.0.0/devices/") ? request.getPath().substring(15) : "device-1";
            // The status is chosen in this order: forced status, then 201 for POST, then 200 for a
            // known id, then 404.
            int status = deviceStatus != 0 ? deviceStatus : request.getMethod().equals("POST") ? 201 : devices.contains(id) ? 200 : 404;
            // Any successful device call registers the id, so later PATCHes on it answer 200.
            if (status < 300) {
                devices.add(id);
            }
            response = status < 300 ? json(status, "{\"data\":{\"type\":\"devices\",\"id\":\"" + id + "\",\"attributes\":{}}}")
                : json(status, "{\"errors\":[{\"detail\":\"" + (status == 403 ? "Device blacklisted" : "Unknown device") + "\"}]}");
        } else if (request.getPath().equals("/1.0.0/user/me") && bearer.startsWith("user-")) {
            // Only user- tokens may read user/me; client tokens fall through to the final 401.
            response = json(200, "{\"data\":{\"type\":\"user\",\"id\":\"demo\",\"attributes\":{\"username\":\"demo\"},"
                + "\"meta\":{\"messaging\":{\"userHasMessaging\":true}}}}");
        } else if (request.getPath().equals("/1.0.0/legacy/cookie-from-token") && bearer.startsWith("user-")) {
            // The cookie value carries the bearer, for example bolha_session=cookie-user-2, so the
            // tests can tell which token made it.
            response = json(200, "{}").addHeader("Set-Cookie", "bolha_session=cookie-" + bearer + "; Path=/");
        } else {
            response = new MockResponse().setResponseCode(401);
        }
        // The status is the second word of the status line, for example "200" from "HTTP/1.1 200
        // OK".
        calls.add(request.getMethod() + " " + request.getPath() + " " + request.getHeader("Authorization") + " " + response.getStatus().split(" ")[1]);
        return response;
    }

    /**
     * Synchronized so that concurrent token requests each get their own number from issued.
     */
    private synchronized MockResponse token(HttpUrl form, String authorization) {
        String grant = form.queryParameter("grant_type");
        if (!BASIC.equals(authorization)) {
            return json(401, "{\"error\":\"invalid_client\",\"error_description\":\"Unknown client.\"}");
        } else if ("client_credentials".equals(grant)) {
            // Pre-increment: the first client grant moves issued from 0 to 1 and hands out
            // client-1.
            return json(200, "{\"access_token\":\"client-" + ++issued + "\",\"token_type\":\"bearer\",\"expires_in\":3600}");
        } else if ("password".equals(grant) && "demo1234".equals(form.queryParameter("password"))
            || "refresh_token".equals(grant) && !refreshRefused && form.queryParameter("refresh_token").startsWith("refresh-")) {
            // The same counter is used here, so after client-1 a login gets user-2 with refresh-2.
            // The password grant checks only the password, and a refresh accepts any refresh-
            // token unless refreshRefused is set.
            issued++;
            return json(200, "{\"access_token\":\"user-" + issued + "\",\"refresh_token\":\"refresh-" + issued + "\",\"expires_in\":3600}");
        }
        // Every other case ends here, including a refused refresh, with the same description that
        // the refused login test expects as its message.
        return json(400, "{\"error\":\"invalid_grant\",\"error_description\":\"Wrong user name or password.\"}");
    }

    private static MockResponse json(int status, String body) {
        return new MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json").setBody(body);
    }
}
