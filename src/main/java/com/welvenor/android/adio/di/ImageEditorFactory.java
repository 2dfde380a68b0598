package com.welvenor.android.adio.di;

import com.welvenor.android.adio.adprocessing.images.editing.ImageEditingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has no dependencies beyond the module. Every get() returns what provideImageEditor builds, which
 * is a new ImageEditingPresenterImpl each time.
 */
public final class ImageEditorFactory implements Factory<ImageEditingPresenter> {
  private final ProcessingModule module;

  public ImageEditorFactory(ProcessingModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ImageEditingPresenter get() {
    return Preconditions.checkNotNull(
        module.provideImageEditor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageEditingPresenter> create(ProcessingModule module) {
    return new ImageEditorFactory(module);
  }
}
