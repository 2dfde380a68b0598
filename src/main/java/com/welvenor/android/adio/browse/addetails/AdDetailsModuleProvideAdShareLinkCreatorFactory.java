/*
 * Dagger factory whose get returns a new AdShareLinkCreator from the module on each call.
 */
package com.welvenor.android.adio.browse.addetails;

import com.welvenor.android.adio.browse.addetails.sharelink.AdShareLinkCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AdDetailsModuleProvideAdShareLinkCreatorFactory implements Factory<AdShareLinkCreator> {
  private final AdDetailsModule module;

  public AdDetailsModuleProvideAdShareLinkCreatorFactory(AdDetailsModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public AdShareLinkCreator get() {  
    return provideAdShareLinkCreator();
  }

  public AdShareLinkCreator provideAdShareLinkCreator() {  
    // The module method called here is provideGetAdDetailsShareLinkUseCase, although this
    // factory's own method is provideAdShareLinkCreator; a null return throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(module.provideGetAdDetailsShareLinkUseCase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdShareLinkCreator> create(AdDetailsModule module) {  
    return new AdDetailsModuleProvideAdShareLinkCreatorFactory(module);
  }
}
