/*
 * Dagger members injector for AdResultsActivity. It holds one provider per injected field, and
 * injectMembers fetches a value from each provider and assigns it to the activity's fields. create
 * is a static factory taking the same three providers.
 */
package com.welvenor.android.adio.browse.adresults;

import com.welvenor.android.adio.browse.BrowseHolder;
import com.welvenor.android.adio.common.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdResultsActivity_MembersInjector implements MembersInjector<AdResultsActivity> {
  private final Provider<AdResultsContract.AdResultsPresenter> presenterProvider;

  private final Provider<RxBus> rxBusProvider;

  private final Provider<BrowseHolder> browseStoreProvider;

  @Override
  public void injectMembers(AdResultsActivity instance) {
    injectActivity(instance);
  }

  public AdResultsActivity_MembersInjector(
      Provider<AdResultsContract.AdResultsPresenter> presenterProvider,
      Provider<RxBus> rxBusProvider,
      Provider<BrowseHolder> browseStoreProvider) {
    // Java assert only runs when assertions are enabled, so on a normal run a null provider is
    // stored and fails later at get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert rxBusProvider != null;
    this.rxBusProvider = rxBusProvider;
    assert browseStoreProvider != null;
    this.browseStoreProvider = browseStoreProvider;
  }

  public static MembersInjector<AdResultsActivity> create(
      Provider<AdResultsContract.AdResultsPresenter> presenterProvider,
      Provider<RxBus> rxBusProvider,
      Provider<BrowseHolder> browseStoreProvider) {
    return new AdResultsActivity_MembersInjector(
        presenterProvider, rxBusProvider, browseStoreProvider);
  }

  /**
   * Throws NullPointerException for a null activity; otherwise sets presenter, navigator and
   * browseStore in that order, with the RxBus provider feeding the field named navigator.
   */
  public void injectActivity(AdResultsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.navigator = rxBusProvider.get();
    instance.browseStore = browseStoreProvider.get();
  }
}
