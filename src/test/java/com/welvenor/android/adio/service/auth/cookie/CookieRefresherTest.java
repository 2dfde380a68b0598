/*
 * Follows the exchange of a bearer token for session cookies, from the CookieSource through the
 * cookie dispatcher into the WebView CookieManager. The dispatcher answers only the
 * cookie-from-token path: it counts each attempt, records the Authorization header, and blocks on
 * the release latch, so the test can look at the refresh while it is in flight. The first test
 * triggers the exchange through AuthFacade.clearRemoteSession on an IO thread, checks that a
 * pendingRefresh subscriber waits, then releases the latch and checks the cookies and their
 * removal at logout. The second test answers 500 with the latch already open. tearDown opens the
 * latch before shutdown so that no server thread stays blocked.
 */
package com.welvenor.android.adio.service.auth.cookie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;

import com.welvenor.android.adio.di.AdioComponent;
import com.welvenor.android.adio.service.ServerGraph;
import com.welvenor.android.adio.service.auth.Token;
import com.welvenor.android.bolha.session.AuthFacade;
import com.welvenor.android.bolha.session.WebCookieStore;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.observers.TestObserver;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The cookie-from-token exchange: the session cookies that the server sets for the bearer token
 * reach the WebView cookie store through the authed client's CookieInterceptor and the dispatcher
 * (joined to the store as the app's AppModule2 joins them).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CookieRefresherTest {
    /**
     * The site the WebCookieStore is built on and the cookies are read back for.
     */
    private static final String SITE = "https://www.example.com/";
    private final MockWebServer server = new MockWebServer();
    /**
     * A single countDown opens it for good, so every later exchange is answered straight away.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    private final AtomicInteger exchanges = new AtomicInteger();
    /**
     * Volatile because the dispatcher writes it on a server thread and the test thread reads it.
     */
    private volatile String bearer;
    /**
     * The status of the exchange answer; the failure test sets it to 500 before the server starts.
     */
    private int status = 200;

    @After
    public void tearDown() throws Exception {
        release.countDown();
        server.shutdown();
    }

    @Test
    public void cookiesOfTheExchangeReachTheWebViewAndWaitersAreReleased() throws Exception {
        AdioComponent graph = start();
        CookieSource source = graph.getCookieSource();
        AuthFacade facade = new AuthFacade(source, graph.getCookieDispatcher(),
            new WebCookieStore(HttpUrl.parse(SITE), CookieManager.getInstance()), graph.getSessionManager());
        // With no exchange running, pendingRefresh completes at once.
        source.pendingRefresh().test().assertComplete();

        // Runs on an IO thread because the exchange blocks on the latch and would otherwise hold
        // the test thread.
        TestObserver<Void> refresh = facade.clearRemoteSession().subscribeOn(io.reactivex.schedulers.Schedulers.io()).test();
        // Spins until the dispatcher has counted the exchange, which means the request is now held
        // at the latch.
        while (exchanges.get() == 0) {
            Thread.sleep(10);
        }
        // The exchange carries the access token that start stored.
        assertEquals("Bearer private-token", bearer);
        TestObserver<Void> waiter = source.pendingRefresh().test();
        // While the exchange is held, a new pendingRefresh subscriber does not complete.
        waiter.assertNotComplete();

        release.countDown();
        refresh.awaitTerminalEvent(5, TimeUnit.SECONDS);
        refresh.assertComplete();
        waiter.assertComplete();
        String cookies = CookieManager.getInstance().getCookie(SITE);
        // The cookie string serves as the failure message, and both Set-Cookie values must be
        // present.
        assertTrue(cookies, cookies.contains("session=abc") && cookies.contains("remember=1"));

        facade.logout();
        // After logout the WebView holds no cookies for the site.
        assertNull(CookieManager.getInstance().getCookie(SITE));
    }

    @Test
    public void aFailedExchangeStillReleasesTheWaiters() throws Exception {
        status = 500;
        // Opens the latch before the server starts, so no attempt is held.
        release.countDown();
        CookieSource source = start().getCookieSource();
        // The refresh is called on the source directly here rather than through AuthFacade.
        TestObserver<Void> refresh = source.refreshCookie().test();
        TestObserver<Void> waiter = source.pendingRefresh().test();
        refresh.awaitTerminalEvent(15, TimeUnit.SECONDS);
        assertFalse(refresh.errors().isEmpty());
        assertEquals(5, exchanges.get()); // the exchange and its four delayed retries
        // Even a failed exchange completes the subscriber that was waiting on it.
        waiter.assertComplete();
    }

    /** Starts the SDK graph against the server, holding a private (logged-in) token. */
    private AdioComponent start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                if (!request.getPath().equals("/1.0.0/legacy/cookie-from-token")) {
                    return new MockResponse().setResponseCode(404); // the session and device calls at start
                }
                exchanges.incrementAndGet();
                bearer = request.getHeader("Authorization");
                // Holds this request's server thread until the test counts the latch down.
                release.await();
                return new MockResponse().setResponseCode(status).addHeader("Set-Cookie", "session=abc; Path=/")
                    .addHeader("Set-Cookie", "remember=1; Path=/").setBody("{}");
            }
        });
        AdioComponent graph = ServerGraph.start(server);
        // A token with both an access and a refresh token and a 3600 expiry stands for a logged-in
        // session.
        Token token = new Token();
        token.setAccessToken("private-token");
        token.setRefreshToken("refresh");
        token.setExpiresIn(3600);
        graph.getAuthSessionManager().setToken(token);
        return graph;
    }
}
