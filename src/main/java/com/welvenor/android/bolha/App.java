/*
 * The Application subclass that builds the dependency graphs in a fixed order at process start.
 * onCreate first initializes the library component from an AppConfig built out of factory and
 * module objects. It then builds the app component on top of that library component, injects this
 * instance, and runs the startup initializer last. A static instance exposes the application and
 * its context to code outside the graph.
 */
package com.welvenor.android.bolha;

import android.app.Application;
import android.content.Context;

import com.welvenor.android.adio.config.AppConfig;
import com.welvenor.android.bolha.data.startup.AppInitializer;
import com.welvenor.android.bolha.di.AppComponent;
import com.welvenor.android.bolha.di.AppComponent2;
import com.welvenor.android.bolha.di2.AdioContextInfoFactory;
import com.welvenor.android.bolha.di2.AdioFactory;
import com.welvenor.android.bolha.di2.AdioModule;
import com.welvenor.android.bolha.di2.ApiConfigFactory;
import com.welvenor.android.bolha.di2.AppModule;
import com.welvenor.android.bolha.di2.AppNameFactory;
import com.welvenor.android.bolha.di2.AppNameFactory2;
import com.welvenor.android.bolha.di2.BaseUrlFactory;
import com.welvenor.android.bolha.di2.BuildInfoFactory;
import com.welvenor.android.bolha.di2.DeviceInfoFactory;
import com.welvenor.android.bolha.di2.EndpointModule;
import com.welvenor.android.bolha.di2.FeatureFlagsModule;
import com.welvenor.android.bolha.di2.PackageNameFactory;
import com.welvenor.android.bolha.di2.PreferencesFactory;
import com.welvenor.android.bolha.di2.ServiceFactory;
import com.welvenor.android.bolha.di2.TrackingModule;

/**
 * Starts the SDK graph with the app's settings, then the app graph on top of it, and runs the
 * startup initializer.
 */
public class App extends Application {

  private static App instance;

  private AppComponent appComponent;

  /**
   * Package-private so that appComponent.inject can set it. It is null until inject runs in
   * onCreate.
   */
  AppInitializer initializer;

  public static App getInstance() {
    return instance;
  }

  public static Context getContext() {
    return instance;
  }

  public AppComponent getAppComponent() {
    return appComponent;
  }

  @Override public void onCreate() {
    super.onCreate();
    // Set first so that getInstance and getContext already work while the graphs below are being
    // built.
    instance = this;

    com.welvenor.android.adio.AppComponent.initialize(this, createAdioConfig());
    // The library component is read right after initialize, so this line must stay after it.
    appComponent = AppComponent2.builder()
        .libraryComponent(com.welvenor.android.adio.AppComponent.getComponent())
        .build();
    appComponent.inject(this);
    // Called after inject, which is what assigns initializer.
    initializer.initialize();
  }

  /**
   * The SDK gets the Google API key; the gallery keeps its album under the app name, saves images
   * into the storage path and shares them through the file provider named after the package.
   */
  private AppConfig createAdioConfig() {
    AppModule appModule = new AppModule();
    EndpointModule endpointModule = new EndpointModule();
    // The Application is passed as the lambda () -> this, so each factory gets it when asked
    // rather than as a stored field. The get at the end produces the AppConfig.
    return AdioFactory.create(new AdioModule(),
        DeviceInfoFactory.create(endpointModule),
        AppNameFactory2.create(appModule, () -> this),
        ServiceFactory.create(appModule, AppNameFactory.create(appModule), BaseUrlFactory.create(appModule),
            PackageNameFactory.create(appModule)),
        BuildInfoFactory.create(appModule),
        AdioContextInfoFactory.create(appModule, () -> this),
        ApiConfigFactory.create(new TrackingModule()),
        PreferencesFactory.create(new FeatureFlagsModule())).get();
  }
}
