/*
 * Dagger factory that assembles the ad details presenter from a GetAdDetailsUseCase, an
 * AdShareLinkCreator and an AdDetailsPresentableMapper. Each get pulls a value from every provider
 * and calls module.providePresenter. The factories DaggerAdDetailsComponent wires in cache
 * nothing, so every presenter gets its own new use case, link creator and mapper.
 */
package com.welvenor.android.adio.browse.addetails;

import com.welvenor.android.adio.browse.addetails.sharelink.AdShareLinkCreator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdDetailsModuleProvidePresenterFactory implements Factory<AdDetailsContract.AdDetailsPresenter> {
  private final AdDetailsModule module;

  private final Provider<GetAdDetailsUseCase> getAdDetailsUseCaseProvider;

  private final Provider<AdShareLinkCreator> adShareLinkCreatorProvider;

  private final Provider<AdDetailsPresentableMapper> adDetailsPresentableMapperProvider;

  public AdDetailsModuleProvidePresenterFactory(AdDetailsModule module,
      Provider<GetAdDetailsUseCase> getAdDetailsUseCaseProvider,
      Provider<AdShareLinkCreator> adShareLinkCreatorProvider,
      Provider<AdDetailsPresentableMapper> adDetailsPresentableMapperProvider) {  
    assert module != null;
    this.module = module;
    assert getAdDetailsUseCaseProvider != null;
    this.getAdDetailsUseCaseProvider = getAdDetailsUseCaseProvider;
    assert adShareLinkCreatorProvider != null;
    this.adShareLinkCreatorProvider = adShareLinkCreatorProvider;
    // All four asserts run only with assertions enabled; otherwise a null argument fails at the
    // first get.
    assert adDetailsPresentableMapperProvider != null;
    this.adDetailsPresentableMapperProvider = adDetailsPresentableMapperProvider;
  }

  @Override
  public AdDetailsContract.AdDetailsPresenter get() {  
    return providePresenter();
  }

  public AdDetailsContract.AdDetailsPresenter providePresenter() {  
    // Dependencies resolve left to right: the use case, then the link creator, then the mapper,
    // which as wired in DaggerAdDetailsComponent first pulls a placeholder provider. A null
    // presenter throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.providePresenter(getAdDetailsUseCaseProvider.get(), adShareLinkCreatorProvider.get(), adDetailsPresentableMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AdDetailsContract.AdDetailsPresenter> create(
      AdDetailsModule module, Provider<GetAdDetailsUseCase> getAdDetailsUseCaseProvider,
      Provider<AdShareLinkCreator> adShareLinkCreatorProvider,
      Provider<AdDetailsPresentableMapper> adDetailsPresentableMapperProvider) {  
    return new AdDetailsModuleProvidePresenterFactory(module, getAdDetailsUseCaseProvider, adShareLinkCreatorProvider, adDetailsPresentableMapperProvider);
  }
}
