/*
 * Builds the NavigatorProvider that groups the three navigators. On every get() it resolves one
 * provider for each navigator and passes the results to AdProcessModule.provideAdProcessor. A null
 * result raises a NullPointerException.
 */
package com.welvenor.android.adio.adprocessing.di;

import com.welvenor.android.adio.adprocessing.navigation.AdEditNavigator;
import com.welvenor.android.adio.adprocessing.navigation.AdRenewNavigator;
import com.welvenor.android.adio.adprocessing.navigation.AdSubmitNavigator;
import com.welvenor.android.adio.adprocessing.navigation.NavigatorProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdProcessorCompositeFactory implements Factory<NavigatorProvider> {
  private final AdProcessModule module;

  /**
   * Supplies the AdSubmitNavigator, the first argument of provideAdProcessor. The three providers
   * have distinct types, so swapping constructor arguments fails to compile.
   */
  private final Provider<AdSubmitNavigator> editProcessorProvider;

  private final Provider<AdEditNavigator> processorProvider;

  private final Provider<AdRenewNavigator> detailsProcessorProvider;

  public AdProcessorCompositeFactory(
      AdProcessModule module,
      Provider<AdSubmitNavigator> editProcessorProvider,
      Provider<AdEditNavigator> processorProvider,
      Provider<AdRenewNavigator> detailsProcessorProvider) {
    // The asserts only run with assertions enabled. Otherwise a null provider is stored and breaks
    // get() with a NullPointerException.
    assert module != null;
    this.module = module;
    assert editProcessorProvider != null;
    this.editProcessorProvider = editProcessorProvider;
    assert processorProvider != null;
    this.processorProvider = processorProvider;
    assert detailsProcessorProvider != null;
    this.detailsProcessorProvider = detailsProcessorProvider;
  }

  @Override
  public NavigatorProvider get() {
    // If the providers are unscoped, this builds three new navigators per call, each pulling its
    // own AdProcessState and gallery from the graph.
    return Preconditions.checkNotNull(
        module.provideAdProcessor(
            editProcessorProvider.get(),
            processorProvider.get(),
            detailsProcessorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NavigatorProvider> create(
      AdProcessModule module,
      Provider<AdSubmitNavigator> editProcessorProvider,
      Provider<AdEditNavigator> processorProvider,
      Provider<AdRenewNavigator> detailsProcessorProvider) {
    return new AdProcessorCompositeFactory(
        module, editProcessorProvider, processorProvider, detailsProcessorProvider);
  }
}
