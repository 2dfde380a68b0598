/*
 * Supplies a Facebook CallbackManager through Dagger's Factory interface by delegating each get()
 * to LoginModule.provideFacebookSdk and rejecting a null result.
 */
package com.welvenor.android.adio.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FacebookSdkFactory implements Factory<com.facebook.CallbackManager> {
  private final LoginModule module;

  @Override
  public com.facebook.CallbackManager get() {
    return provideFacebookSdk();
  }

  public FacebookSdkFactory(LoginModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Asks the module again on every call and keeps nothing, so each call yields whatever the module
   * returns; a null result throws NullPointerException with the message below.
   */
  public com.facebook.CallbackManager provideFacebookSdk() {
    return Preconditions.checkNotNull(module.provideFacebookSdk(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<com.facebook.CallbackManager> create(LoginModule module) {
    return new FacebookSdkFactory(module);
  }
}
