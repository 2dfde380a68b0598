/*
 * Dagger members injector that sets FormElementMapAdapter's gson field to a Gson taken from the
 * provider on each injection; a null instance is rejected with NullPointerException.
 */
package com.welvenor.android.adio.forms;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FormElementMapAdapter_MembersInjector
    implements MembersInjector<FormElementMapAdapter> {
  private final Provider<com.google.gson.Gson> gsonProvider;

  public FormElementMapAdapter_MembersInjector(Provider<com.google.gson.Gson> gsonProvider) {
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<FormElementMapAdapter> create(Provider<com.google.gson.Gson> gsonProvider) {
    return new FormElementMapAdapter_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(FormElementMapAdapter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This direct field write requires gson to be non-private and in the same package.
    instance.gson = gsonProvider.get();
  }
}
