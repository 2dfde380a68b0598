/*
 * Supplies MockDataProvider from ApiModule.provideMockDataProvider, which takes no inputs. Each
 * get() calls the module again, and a null result throws NullPointerException.
 * MockBrowseFormResourceApiFactory and MockJsonResourceApiFactory take this type as an input.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.service.mock.MockDataProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MockDataSourceFactory implements Factory<MockDataProvider> {
  private final ApiModule module;

  public MockDataSourceFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MockDataProvider get() {
    return provideMockDataSource();
  }

  public MockDataProvider provideMockDataSource() {
    return Preconditions.checkNotNull(
        module.provideMockDataProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MockDataProvider> create(ApiModule module) {
    return new MockDataSourceFactory(module);
  }
}
