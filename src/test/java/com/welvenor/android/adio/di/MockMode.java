package com.welvenor.android.adio.di;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvenor.android.adio.AppComponent;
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

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Starts the SDK graph in mock mode with the shell's settings (as App.createAdioConfig builds them). */
final class MockMode {
    private MockMode() {}

    static Application start() {
        Application app = RuntimeEnvironment.getApplication();
        AppModule appModule = new AppModule();
        AppComponent.initialize(app, AdioFactory.create(new AdioModule(),
            () -> new AppSettings("http://localhost:1/", "http://localhost:1/", "bolha-android", "secret", true),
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
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The shown text views under root, in order. */
    static List<String> texts(View root) {
        List<String> found = new ArrayList<>();
        collect(root, found);
        return found;
    }

    private static void collect(View view, List<String> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
