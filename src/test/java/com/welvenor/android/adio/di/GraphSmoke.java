package com.welvenor.android.adio.di;

import android.app.Application;

import com.welvenor.android.adio.AppComponent;
import com.welvenor.android.adio.common.AppSettings;
import com.welvenor.android.adio.config.ApiVersion;
import com.welvenor.android.adio.config.ApiVersionProvider;
import com.welvenor.android.adio.config.AppConfig;
import com.welvenor.android.adio.config.AppInfo;
import com.welvenor.android.adio.config.AppPrefs;
import com.welvenor.android.adio.config.GalleryConfig;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GraphSmoke {
    private void run(boolean mock) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppConfig config = new AppConfig(new AppSettings("https://auth.example/", "https://api.example/", "id", "secret", mock),
            "key", new GalleryConfig("album", app.getCacheDir() + "/saved", "auth"),
            new AppInfo("com.example.app", "1.0", 1, "sha", "now"), new AppPrefs(app),
            new ApiVersionProvider() { public ApiVersion getApiVersion() { return ApiVersion.values()[0]; } });
        AppComponent.initialize(app, config);
        com.welvenor.android.adio.di.AppComponent c = AppComponent.getComponent();
        for (Method m : AdioComponent.class.getMethods()) {
            if (m.getParameterTypes().length == 0) {
                try {
                    Object o = m.invoke(c);
                    System.out.println("OK   " + m.getName() + " -> " + (o == null ? "null" : o.getClass().getName()));
                } catch (Throwable t) {
                    Throwable r = t.getCause() != null ? t.getCause() : t;
                    System.out.println("FAIL " + m.getName() + " -> " + r);
                    for (StackTraceElement e : r.getStackTrace()) { if (e.getClassName().startsWith("com.welvenor")) { System.out.println("       at " + e); } }
                }
            }
        }
        Object b = AppComponent.getBrowseComponent();
        for (Method m : com.welvenor.android.adio.browse.BrowseComponent.class.getMethods()) {
            try {
                Object o = m.invoke(b);
                System.out.println("OK   browse." + m.getName() + " -> " + (o == null ? "null" : o.getClass().getName()));
            } catch (Throwable t) {
                Throwable r = t.getCause() != null ? t.getCause() : t;
                System.out.println("FAIL browse." + m.getName() + " -> " + r);
            }
        }
        System.out.println("same holder: " + (AppComponent.getBrowseComponent().browseHolder() == AppComponent.getBrowseComponent().browseHolder()));
        System.out.println("resourceApi: " + c.getResourceApi().getClass() + " jsonApi: " + c.getJsonResourceApi().getClass());
    }

    @Test public void real() throws Exception { run(false); }
    @Test public void mock() throws Exception { run(true); }
}
