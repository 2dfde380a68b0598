/*
 * Dagger members injector that fills FontEditText's fontProvider field. Each injectMembers call
 * asks the stored provider for a value, and a null instance throws NullPointerException.
 */
package com.welvenor.android.adio.utils.ui;

import com.welvenor.android.adio.utils.FontProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FontEditText_MembersInjector implements MembersInjector<FontEditText> {
  private final Provider<FontProvider> fontProvider;

  public FontEditText_MembersInjector(Provider<FontProvider> fontProvider) {
    assert fontProvider != null;
    this.fontProvider = fontProvider;
  }

  public static MembersInjector<FontEditText> create(Provider<FontProvider> fontProvider) {
    return new FontEditText_MembersInjector(fontProvider);
  }

  @Override
  public void injectMembers(FontEditText instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly, so it must not be private in FontEditText.
    instance.fontProvider = fontProvider.get();
  }
}
