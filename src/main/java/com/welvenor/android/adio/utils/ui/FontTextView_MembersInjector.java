/*
 * Dagger members injector that fills FontTextView's fontProvider field. Each injectMembers call
 * asks the stored provider for a value, and a null instance throws NullPointerException.
 */
package com.welvenor.android.adio.utils.ui;

import com.welvenor.android.adio.utils.FontProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FontTextView_MembersInjector implements MembersInjector<FontTextView> {
  private final Provider<FontProvider> fontProvider;

  public FontTextView_MembersInjector(Provider<FontProvider> fontProvider) {
    assert fontProvider != null;
    this.fontProvider = fontProvider;
  }

  public static MembersInjector<FontTextView> create(Provider<FontProvider> fontProvider) {
    return new FontTextView_MembersInjector(fontProvider);
  }

  @Override
  public void injectMembers(FontTextView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly, so it must not be private in FontTextView.
    instance.fontProvider = fontProvider.get();
  }
}
