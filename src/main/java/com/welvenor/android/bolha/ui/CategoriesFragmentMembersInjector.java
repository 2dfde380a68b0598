/*
 * Injects CategoriesFragment's two fields from providers. injectMembers casts to
 * CategoriesFragment, and injectFields assigns the tracker, through setCategoryRepository, and the
 * API service.
 */
package com.welvenor.android.bolha.ui;

import com.welvenor.android.bolha.logging.XitiTracker;
import com.welvenor.android.bolha.data.api.services.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Raw MembersInjector, so passing any other type to injectMembers throws ClassCastException.
 */
public final class CategoriesFragmentMembersInjector implements MembersInjector {
  private Provider<XitiTracker> analyticsTracker;
  private Provider<ApiService> apiService;

  public CategoriesFragmentMembersInjector(Provider<XitiTracker> analyticsTracker,
      Provider<ApiService> apiService) {
    this.analyticsTracker = analyticsTracker;
    this.apiService = apiService;
  }

  @Override
  public void injectMembers(Object instance) {
    injectFields((CategoriesFragment) instance);
  }

  public void injectFields(CategoriesFragment instance) {
    // Each provider's get is called once per injection.
    setCategoryRepository(instance, analyticsTracker.get());
    setApiService(instance, apiService.get());
  }

  /**
   * Writes the XitiTracker into the fragment's analyticsTracker field.
   */
  public static void setCategoryRepository(CategoriesFragment instance, XitiTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void setApiService(CategoriesFragment instance, ApiService apiService) {
    instance.apiService = apiService;
  }
}
