/*
 * Provides helpers for the ad-insertion tests built on TestSdk. mock and server bring up the SDK
 * and log a user in, tap and next drive the wizard, and imageFiles with picked produce the result
 * of an image pick. Every setup waits first for the session token and then for the login before a
 * screen is touched.
 */
package com.welvenor.android.adio.adprocessing;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.nguyenhoanglam.imagepicker.model.Image;
import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.R;
import com.welvenor.android.adio.TestSdk;
import com.welvenor.android.adio.common.AppSettings;
import com.welvenor.android.adio.config.ApiVersion;
import com.welvenor.android.adio.config.AppConfig;
import com.welvenor.android.adio.config.AppInfo;
import com.welvenor.android.adio.config.AppPrefs;
import com.welvenor.android.adio.config.GalleryConfig;
import com.welvenor.android.adio.service.auth.Token;
import com.welvenor.android.adio.user.SessionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** What ad insertion adds to the shared TestSdk: a logged-in user, the wizard's taps and steps, picked images. */
public final class AdFlow {
    private AdFlow() {}

    /** The SDK in mock mode (TestSdk.start) with a user logged in by token. */
    public static void mock() {
        TestSdk.start();
        // Logs in only after the auth session holds a token, the same order server follows.
        TestSdk.waitFor(AppComponent.getComponent().getAuthSessionManager()::hasToken);
        Token token = new Token();
        token.setAccessToken("access");
        token.setRefreshToken("refresh");
        SessionManager session = AppComponent.getComponent().getSessionManager();
        // The subscription only sets off the login and ignores its outcome; success is seen
        // through isLoggedIn instead.
        session.loginWithToken(token).subscribe(user -> {}, error -> {});
        TestSdk.waitFor(session::isLoggedIn);
    }

    /** The SDK against the stand-in server at base, as its client, with its user demo logged in. */
    public static void server(String base) {
        Application app = RuntimeEnvironment.getApplication();
        // Builds AppConfig directly instead of through the factories TestSdk.start uses, with mock
        // off so every call goes to base; the first ApiVersion value is always supplied.
        AppComponent.initialize(app, new AppConfig(new AppSettings(base, base, "bolha-android", "bolha-android-secret", false),
            "key", new GalleryConfig("album", app.getCacheDir() + "/saved", app.getPackageName()),
            new AppInfo(app.getPackageName(), "1.0", 1, "sha", "now"), new AppPrefs(app), () -> ApiVersion.values()[0]));
        // The SDK opens a public session at start; the user logs in once it stands.
        TestSdk.waitFor(AppComponent.getComponent().getAuthSessionManager()::hasToken);
        SessionManager session = AppComponent.getComponent().getSessionManager();
        session.login("demo", "demo1234").subscribe(result -> {}, error -> {});
        TestSdk.waitFor(session::isLoggedIn);
    }

    /** Waits for a shown view with this text and taps it, then runs the looper past the click's posts. */
    public static void tap(Activity activity, String text) {
        // Waits first, so the click never fails just because the view has not appeared yet.
        shows(activity, text);
        TestSdk.click(activity, text);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    /** Waits until the activity shows the text. */
    public static void shows(Activity activity, String text) {
        TestSdk.waitFor(() -> TestSdk.find(activity.getWindow().getDecorView(), text) != null);
    }

    /** Taps the wizard's toolbar action (Skip, Continue, Next, Submit) once no select of the form still loads its choices. */
    public static void next(Activity activity) {
        // Counts from the decor view, so a progress layout anywhere in the window holds the tap
        // back.
        TestSdk.waitFor(() -> countShown(activity.getWindow().getDecorView(), R.id.ss_progress_layout) == 0);
        // Clicks the menu item by id through the activity's shadow, so the item's title does not
        // matter.
        shadowOf(activity).clickMenuItem(R.id.primary_menu_item);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    /** count small JPEG files (40 x 30) in the app's cache. */
    public static ArrayList<String> imageFiles(int count) throws IOException {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Each file is a blank 40 by 30 bitmap compressed at JPEG quality 90; calling
                // again with the same count overwrites picked0.jpg, picked1.jpg and the rest.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            paths.add(file.getPath());
        }
        return paths;
    }

    /** The result of the image picker stand-in for these files. */
    public static Intent picked(List<String> paths) {
        ArrayList<Image> images = new ArrayList<>();
        for (String path : paths) {
            images.add(new Image(path));
        }
        // Wraps each path in an Image, keeping the order of paths, and puts the list under the
        // selectedImages extra.
        return new Intent().putParcelableArrayListExtra("selectedImages", images);
    }

    /** The wizard's steps, in pager order. */
    public static List<String> steps(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.pager);
        List<String> steps = new ArrayList<>();
        // Titles come from the adapter's getPageTitle; a null title shows up as the string "null".
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            steps.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        }
        return steps;
    }

    /** How many shown views under root have this id. */
    public static int countShown(View root, int id) {
        // Counts root itself and every shown descendant with the id; a view that is not visible
        // adds zero for itself and its whole subtree.
        int count = 0;
        if (root.getVisibility() == View.VISIBLE) {
            count += root.getId() == id ? 1 : 0;
            if (root instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                    count += countShown(((ViewGroup) root).getChildAt(i), id);
                }
            }
        }
        return count;
    }
}
