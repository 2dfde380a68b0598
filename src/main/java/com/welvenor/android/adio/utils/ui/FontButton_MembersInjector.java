/*
 * Dagger members injector that fills FontButton's fontProvider field. Each injectMembers call asks
 * the stored provider for a value, and a null instance throws NullPointerException.
 */
package com.welvenor.android.adio.utils.ui;

import com.welvenor.android.adio.utils.FontProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FontButton_MembersInjector implements MembersInjector<FontButton> {
  private final Provider<FontProvider> fontProvider;

  public FontButton_MembersInjector(Provider<FontProvider> fontProvider) {
    assert fontProvider != null;
    this.fontProvider = fontProvider;
  }

  public static MembersInjector<FontButton> create(Provider<FontProvider> fontProvider) {
    return new FontButton_MembersInjector(fontProvider);
  }

  @Override
  public void injectMembers(FontButton instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly, so it must not be private in FontButton.
    instance.fontProvider = fontProvider.get();
  }
}
