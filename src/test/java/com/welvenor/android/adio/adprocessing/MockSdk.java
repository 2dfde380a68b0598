package com.welvenor.android.adio.adprocessing;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.common.AppSettings;
import com.welvenor.android.adio.config.ApiVersion;
import com.welvenor.android.adio.config.ApiVersionProvider;
import com.welvenor.android.adio.config.AppConfig;
import com.welvenor.android.adio.config.AppInfo;
import com.welvenor.android.adio.config.AppPrefs;
import com.welvenor.android.adio.config.GalleryConfig;
import com.welvenor.android.adio.service.auth.Token;
import com.welvenor.android.adio.user.SessionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The SDK in mock mode (its APIs are its mocks) with a logged-in user, for the tests of the ad insertion screens. */
public final class MockSdk {
    private MockSdk() {}

    /** Initialises the SDK as the shell does (AdioModule), in mock mode, and logs a user in. */
    public static void start() {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig config = new AppConfig(new AppSettings("https://auth.example/", "https://api.example/", "id", "secret", true),
            "key", new GalleryConfig("album", app.getCacheDir() + "/saved", app.getPackageName()),
            new AppInfo(app.getPackageName(), "1.0", 1, "sha", "now"), new AppPrefs(app),
            new ApiVersionProvider() { public ApiVersion getApiVersion() { return ApiVersion.values()[0]; } });
        AppComponent.initialize(app, config);
        Token token = new Token();
        token.setAccessToken("access");
        token.setRefreshToken("refresh");
        SessionManager session = AppComponent.getComponent().getSessionManager();
        session.loginWithToken(token).subscribe(user -> {}, error -> {});
        waitFor(session::isLoggedIn);
    }

    /** Runs the main looper until the condition holds (the mock APIs answer after about a second). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The shown views under root whose text equals text. */
    public static List<View> withText(View root, String text) {
        List<View> found = new ArrayList<>();
        collect(root, text, found);
        return found;
    }

    private static void collect(View view, String text, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    public static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
