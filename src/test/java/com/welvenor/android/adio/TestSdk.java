/*
 * Builds the SDK's object graph for Robolectric tests and then drives activities by the text they
 * show. start wires the factories into AppComponent, and waitFor pumps the main looper until a
 * condition holds. find, click and tap locate shown text views depth-first and fire clicks, while
 * nextIntent and next follow the activity the current one launched. A view that is not VISIBLE
 * cuts its whole subtree out of every search.
 */
package com.welvenor.android.adio;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvenor.android.adio.common.AppSettings;
import com.welvenor.android.bolha.di2.AdioContextInfoFactory;
import com.welvenor.android.bolha.di2.AdioFactory;
import com.welvenor.android.bolha.di2.AdioModule;
import com.welvenor.android.bolha.di2.ApiConfigFactory;
import com.welvenor.android.bolha.di2.AppModule;
import com.welvenor.android.bolha.di2.AppNameFactory;
import com.welvenor.android.bolha.di2.AppNameFactory2;
import com.welvenor.android.bolha.di2.BaseUrlFactory;
import com.welvenor.android.bolha.di2.BuildInfoFactory;
import com.welvenor.android.bolha.di2.FeatureFlagsModule;
import com.welvenor.android.bolha.di2.PackageNameFactory;
import com.welvenor.android.bolha.di2.PreferencesFactory;
import com.welvenor.android.bolha.di2.ServiceFactory;
import com.welvenor.android.bolha.di2.TrackingModule;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** Starts the SDK graph with the shell's settings (as App.createAdioConfig builds them), and drives its screens. */
public final class TestSdk {
    private TestSdk() {}

    /** Mock mode: the SDK's APIs are its mocks. */
    public static Application start() {
        return start("http://localhost:1/", true);
    }

    /** The APIs of the server at url, as the client id "bolha-android" with the secret "secret". */
    public static Application start(String url, boolean mock) {
        Application app = RuntimeEnvironment.getApplication();
        AppModule appModule = new AppModule();
        // The settings supplier passes url for both of its first two values, and the outer get
        // builds the graph once before initialize receives it.
        AppComponent.initialize(app, AdioFactory.create(new AdioModule(),
            () -> new AppSettings(url, url, "bolha-android", "secret", mock),
            AppNameFactory2.create(appModule, () -> app),
            ServiceFactory.create(appModule, AppNameFactory.create(appModule), BaseUrlFactory.create(appModule),
                PackageNameFactory.create(appModule)),
            BuildInfoFactory.create(appModule),
            AdioContextInfoFactory.create(appModule, () -> app),
            ApiConfigFactory.create(new TrackingModule()),
            PreferencesFactory.create(new FeatureFlagsModule())).get());
        return app;
    }

    /** Runs the main looper until the condition holds (the mocks answer after their delay). */
    public static void waitFor(BooleanSupplier condition) {
        // Allows 15 seconds of wall time in all; with 20 ms sleeps that is at most about 750
        // rounds before the AssertionError.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Advances the main looper by 20 ms so delayed posts come due, then sleeps so
            // background threads can deliver their results.
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        // One last idle runs whatever the condition's change posted before the caller goes on.
        ShadowLooper.idleMainLooper();
    }

    /** Waits until the activity shows text, and returns it. */
    public static <T extends Activity> T showsText(T activity, String text) {
        // Searches the window's whole decor view, so text anywhere in the window counts, not only
        // in the content view.
        waitFor(() -> find(activity.getWindow().getDecorView(), text) != null);
        return activity;
    }

    public static void click(Activity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    /** The intent the activity started last, once it has started one. */
    public static Intent nextIntent(Activity from) {
        ShadowActivity shadow = Shadows.shadowOf(from);
        // peek leaves the intent queued, so the get that follows takes exactly the intent that
        // ended the wait.
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    /** Starts the activity that from started last. */
    @SuppressWarnings("unchecked")
    public static Activity next(Activity from) {
        Intent next = nextIntent(from);
        try {
            // The class is loaded from the intent's component name, so the intent must be
            // explicit; setup drives the activity through create, start, postCreate, resume and
            // visible.
            return Robolectric.buildActivity((Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        } catch (ClassNotFoundException e) {
            // A class name that does not load fails the test instead of returning null.
            throw new AssertionError(e);
        }
    }

    /** Clicks the first shown view whose text is text, or its nearest clickable ancestor. */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            // The message lists every shown text under root, so a failure shows what the screen
            // held.
            throw new AssertionError("no view shows " + text + " in " + texts(root));
        }
        // Climbs parents while the view is not clickable; if no ancestor is clickable, the topmost
        // View reached is tapped anyway.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** Clicks the view and runs what the click posted (ButterKnife's clicks stay off until then). */
    public static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search in preorder: a matching TextView is returned before its children are
     * looked at, and the first match in child order wins. The text must equal the view's text
     * exactly, so case and surrounding spaces matter.
     */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown text views under root, in order. */
    public static List<String> texts(View root) {
        List<String> found = new ArrayList<>();
        collect(root, found);
        return found;
    }

    private static void collect(View view, List<String> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so a blank field adds nothing to the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** The shown views of the type under root, in order. */
    public static List<View> shown(View root, Class<?> type) {
        List<View> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static void collect(View view, Class<?> type, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A view of the type is collected without descending into it, so views of the type nested
        // inside one another count only once, at the outer one.
        if (type.isInstance(view)) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }
}
