/*
 * Base for tests that run the whole App against StubServer. The server's URL goes into the system
 * property bolha.server.url before any test of the class builds its App, and it is removed once
 * the class is done. Helpers pump the main looper until a condition holds, log the demo user in,
 * click views, and search a laid-out view tree for text.
 */
package com.welvenor.android.bolha;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.user.SessionManager;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * The shell's tests run the App against the stand-in server: it starts before the App of each test
 * is created (App reads bolha.server.url) and stops after the class.
 */
public abstract class AppTestBase {

    @BeforeClass
    public static void startServer() throws Exception {
        // The port argument is 0; StubServer.start returns the URL that the App reads from the
        // property.
        System.setProperty("bolha.server.url", StubServer.start(0));
    }

    @AfterClass
    public static void stopServer() {
        StubServer.stop();
        // Clearing the property keeps a later test class from using a stopped server.
        System.clearProperty("bolha.server.url");
    }

    protected static String baseUrl() {
        return System.getProperty("bolha.server.url");
    }

    /** Runs the main looper, where the app's network results arrive, until the condition holds. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // Waits at most 60 seconds, then fails with an AssertionError.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting");
            }
            // Idling the main looper delivers the results that have already arrived; the short
            // sleep gives background threads time to produce more.
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /**
     * Logs demo in through the SDK session, as the login screen does, once the start-up session is
     * there. Public sessions that start-up began may end after the login and replace its token, so
     * it logs in again until the login has held for a second.
     */
    protected static void logIn() throws InterruptedException {
        SessionManager session = AppComponent.getComponent().getSessionManager();
        AtomicBoolean pending = new AtomicBoolean();
        // A one-element array so the lambda can change the value. MAX_VALUE means "not yet logged
        // in": now minus MAX_VALUE is negative, so the check at the end stays false.
        long[] since = {Long.MAX_VALUE};
        await(() -> {
            // Any logout restarts the one-second hold. A new login is sent only when none is in
            // flight and start-up has already produced a token.
            if (!session.isLoggedIn()) {
                since[0] = Long.MAX_VALUE;
                if (!pending.get() && AppComponent.getComponent().getAuthSessionManager().hasToken()) {
                    pending.set(true);
                    session.login("demo", "demo1234").subscribe(result -> pending.set(false));
                }
            } else if (since[0] == Long.MAX_VALUE) {
                since[0] = System.currentTimeMillis();
            }
            // For example, logged in at time t with no login pending: the wait ends at the first
            // check after t + 1000 ms.
            return !pending.get() && System.currentTimeMillis() - since[0] > 1000;
        });
    }

    /** Clicks, then lets ButterKnife's click debouncer (shared by all screens) enable clicks again. */
    protected static void click(View view) {
        view.performClick();
        // Idles the main looper right after the click, so the debounce's re-enabling runs before
        // the next click.
        ShadowLooper.idleMainLooper();
    }

    /** Whether a shown text view under the view holds the text, once laid out on a phone screen. */
    protected static boolean shows(View root, String text) {
        // Measured and laid out at 1080x1920 before searching the tree.
        root.getRootView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.getRootView().layout(0, 0, 1080, 1920);
        return find(root, text);
    }

    private static boolean find(View view, String text) {
        // A hidden view hides its whole subtree, even if it holds the text.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // A match on any part of the text counts.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
