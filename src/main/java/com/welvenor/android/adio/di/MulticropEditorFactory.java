/*
 * Provides ImageMultiCropPresenter instances for injection by delegating to
 * ProcessingModule.provideMulticropEditor, with the module as its sole dependency.
 */
package com.welvenor.android.adio.di;

import com.welvenor.android.adio.adprocessing.images.editing.multicrop.ImageMultiCropPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Every get() returns what provideMulticropEditor builds, which is a new ImageMultiCropPresenterImpl each
 * time. Nothing is cached here.
 */
public final class MulticropEditorFactory implements Factory<ImageMultiCropPresenter> {
  private final ProcessingModule module;

  public MulticropEditorFactory(ProcessingModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ImageMultiCropPresenter get() {
    // checkNotNull turns a null module result into a NullPointerException carrying the message
    // below, so callers never receive null.
    return Preconditions.checkNotNull(
        module.provideMulticropEditor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageMultiCropPresenter> create(ProcessingModule module) {
    return new MulticropEditorFactory(module);
  }
}
