package com.welvenor.android.bolha;

import com.welvenor.android.bolha.data.startup.AppInitializer;

/**
 * Sets the fields of App that AppComponent2 provides.
 */
public final class AppInjector {

  public static void inject(App instance, AppInitializer initializer) {
    instance.initializer = initializer;
  }
}
