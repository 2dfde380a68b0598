/*
 * Dagger factory that exposes BrowseModule.provideBrowseHolder as a Provider; each get calls the
 * module again and rejects a null result with a NullPointerException.
 */
package com.welvenor.android.adio.browse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrowseModuleProvideBrowseHolderFactory implements Factory<BrowseHolder> {
  private final BrowseModule module;

  public BrowseModuleProvideBrowseHolderFactory(BrowseModule module) {  
    // Asserts run only when enabled; otherwise a null module fails at the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public BrowseHolder get() {  
    return provideBrowseHolder();
  }

  public BrowseHolder provideBrowseHolder() {  
    return Preconditions.checkNotNull(module.provideBrowseHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BrowseHolder> create(BrowseModule module) {  
    return new BrowseModuleProvideBrowseHolderFactory(module);
  }
}
