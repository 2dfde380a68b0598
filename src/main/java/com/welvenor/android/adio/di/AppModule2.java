/*
 * Supplies app-wide bindings taken from an AppConfig passed in at construction: the config itself,
 * its network config, prefs, toolbar config and app identifier. It also builds Resources, a
 * GlobalErrorNotifier and an AdioSdk from injected pieces.
 */
package com.welvenor.android.adio.di;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.welvenor.android.adio.AdioSdk;
import com.welvenor.android.adio.browse.search.SubmitFormUseCase;
import com.welvenor.android.adio.common.AdioToolbar;
import com.welvenor.android.adio.common.GlobalErrorNotifier;
import com.welvenor.android.adio.common.RxBus;
import com.welvenor.android.adio.config.AppConfig;
import com.welvenor.android.adio.config.AppPrefs;
import com.welvenor.android.adio.config.NetworkConfig;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;

@Module
public class AppModule2 {
  protected final AppConfig appComponent;

  public AppModule2(AppConfig appComponent) {
    this.appComponent = appComponent;
  }

  @Provides
  public Resources provideResources(Application application) {
    return application.getResources();
  }

  /**
   * In a graph that includes this module, every AppConfig parameter resolves to this
   * constructor-supplied object. Methods that take AppConfig and methods that read the field
   * therefore see the same instance.
   */
  @Provides
  public AppConfig provideApplicationComponent() {
    return appComponent;
  }

  @Provides
  public NetworkConfig provideAppGraph(AppConfig config) {
    return config.getNetworkConfig();
  }

  @Provides
  public AppPrefs provideAppPrefs() {
    return appComponent.getAppPrefs();
  }

  @Provides
  public AdioToolbar.ToolbarConfig provideToolbarConfig(AppConfig config) {
    return config.getToolbarConfig();
  }

  @Provides
  public GlobalErrorNotifier provideAdioToolbarHelper(Context context, RxBus commonSettings) {
    return new GlobalErrorNotifier(context, commonSettings);
  }

  /**
   * Bound as an unqualified String, so any unqualified String injection receives this identifier.
   */
  @Provides
  public String provideAppIdentifier() {
    return appComponent.getAppInfo().getIdentifier();
  }

  @Provides
  public AdioSdk provideAdioSdk(Application application, OkHttpClient httpClient,
      SubmitFormUseCase submitFormUseCase) {
    // Unscoped, so each injection constructs a new AdioSdk.
    return new AdioSdk(application, httpClient, submitFormUseCase);
  }
}
