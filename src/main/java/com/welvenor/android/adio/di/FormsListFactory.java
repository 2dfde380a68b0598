/*
 * Yields a FormElementConverter by calling FormElementModule.provideFormElementResourceMapper,
 * which takes no inputs. A null result throws NullPointerException.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.forms.builder.FormElementConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FormsListFactory implements Factory {
  private final FormElementModule module;

  public FormsListFactory(FormElementModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FormElementConverter get() {
    // The module is called on every get, so whether callers share one converter depends on the
    // module method.
    return Preconditions.checkNotNull(
        module.provideFormElementResourceMapper(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FormElementConverter> create(FormElementModule module) {
    return new FormsListFactory(module);
  }
}
