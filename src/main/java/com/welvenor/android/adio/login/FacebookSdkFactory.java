package com.welvenor.android.adio.login;

import dagger.a.b_2;
import dagger.a.d_2;

/**
 * Provider for the module's Facebook binding. It holds no instance, so every get() asks the module
 * again.
 */
public final class FacebookSdkFactory implements b_2<com.facebook.f_2> {
  private final LoginModule module;

  @Override
  public com.facebook.f_2 get() {
    return provideFacebookSdk();
  }

  public FacebookSdkFactory(LoginModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * The message names the rule this binding keeps: the module method must not yield null.
   */
  public com.facebook.f_2 provideFacebookSdk() {
    return d_2.a(module.provideFacebookSdk(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static b_2<com.facebook.f_2> create(LoginModule module) {
    return new FacebookSdkFactory(module);
  }
}
